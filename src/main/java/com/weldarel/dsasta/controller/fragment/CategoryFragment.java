/*
 * Main category screen: a two-column grid of categories loaded from the server, plus profile, call
 * and logo buttons. onLayoutReady sends the category request, and a successful, non-empty response
 * replaces the grid's contents in place. Tapping a category opens the devices screen. The profile
 * button is forwarded to listeners as an event, the call button opens a call dialog, and the logo
 * opens a website chosen by the device language. show and hide animate the background container
 * the same way as the campaigns-and-notifications screen.
 */
package com.weldarel.dsasta.controller.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.constant.ApiMethod;
import com.weldarel.dsasta.controller.activity.DevicesActivity;
import com.weldarel.dsasta.controller.base.BaseFragment;
import com.weldarel.dsasta.controller.dialog.CallDialog;
import com.weldarel.dsasta.model.entity.Category;
import com.weldarel.dsasta.model.request.GetCategoryRequest;
import com.weldarel.dsasta.model.response.BaseResponse;
import com.weldarel.dsasta.model.response.GetCategoryResponse;
import com.weldarel.dsasta.utility.IntentUtil;
import com.weldarel.dsasta.view.adapter.CategoryGridAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CategoryFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Event id taken once, when the class loads, from the shared id source. Listeners compare
     * incoming events against this value.
     */
    public static final int EVENT_PROFILE_BUTTON_CLICK = getNewEventId();

    @BindView(R.id.llBackground)
    LinearLayout llBackground;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ibProfile)
    ImageButton ibProfile;
    @BindView(R.id.ibCall)
    ImageButton ibCall;
    @BindView(R.id.ibLogo)
    ImageButton ibLogo;

    private List<Category> categories;
    private CategoryGridAdapter categoryAdapter;
    private CategoryGridAdapter.Callback categoryClickCallback = new CategoryGridAdapter.Callback() {
        @Override
        public void onCategoryClick(Category category) {
            DevicesActivity.start(CategoryFragment.this, category);
        }
    };

    /**
     * Default address, kept only when the device language is Turkish.
     */
    private String websiteUrl = "www.support.example";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    public void assignObjects() {
        categories = new ArrayList<>();

        categoryAdapter = new CategoryGridAdapter(context, categories, categoryClickCallback);

        // The language code is compared exactly, so any language other than "tr" switches to the
        // second address. The check runs once per assignObjects call, not on each click.
        if (!Locale.getDefault().getLanguage().equals("tr")) {
            websiteUrl = "www.company.example";
        }
    }

    @Override
    public void setListeners() {
        ibCall.setOnClickListener(this);
        ibProfile.setOnClickListener(this);
        ibLogo.setOnClickListener(this);
    }

    @Override
    public void prepareUI() {
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(categoryAdapter);
    }

    @Override
    public void onLayoutReady() {
        sendRequest(new GetCategoryRequest());
    }

    @Override
    public void onApiResponseReceive(ApiMethod method, BaseResponse response, boolean success) {
        if (method == ApiMethod.GET_CATEGORY && success) {
            GetCategoryResponse categoryResponse = (GetCategoryResponse) response;
            // A null or empty list, like a failed call, leaves the current categories on screen
            // instead of clearing the grid.
            if (categoryResponse.getCategories() != null && !categoryResponse.getCategories().isEmpty()) {
                // The list is cleared and refilled rather than replaced, because the adapter was
                // built with this list instance.
                categories.clear();
                categories.addAll(categoryResponse.getCategories());
                categoryAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity against the bound buttons, and any other view does
        // nothing.
        if (v == ibProfile) {
            sendEvent(EVENT_PROFILE_BUTTON_CLICK);
        } else if (v == ibCall) {
            CallDialog.showCallDialog(activity);
        } else if (v == ibLogo) {
            IntentUtil.browser(activity, websiteUrl);
        }
    }

    public void show() {
        llBackground.setVisibility(View.VISIBLE);
        llBackground.animate().setDuration(0).scaleX(0.8f).scaleY(0.8f).alpha(0.0f).start();
        llBackground.animate().setDuration(250).scaleX(1f).scaleY(1f).alpha(1.0f).start();
    }

    public void hide() {
        hide(true);
    }

    public void hide(boolean animated) {
        int animationDuration = animated ? 250 : 0;
        // Scales to 1.2 and fades out, then sets GONE in the end action. When animated is false
        // this happens immediately.
        llBackground.animate().setDuration(animationDuration).scaleX(1.2f).scaleY(1.2f).alpha(0.0f).withEndAction(new Runnable() {
            @Override
            public void run() {
                llBackground.setVisibility(View.GONE);
            }
        }).start();
    }
}
