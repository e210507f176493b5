/*
 * Runs the dentist search overlay: a background container that can be shown and hidden, a search
 * field, a result list and a no-result message. Dentists arrive in the GET_DENTIST API response
 * and are loaded into the list given to SearchPlaceResultListAdapter. Typing filters the adapter,
 * and a delayed check afterwards decides whether the list or the no-result text is visible.
 * Tapping the field while inactive calls showSearchList, which focuses it, opens the keyboard and
 * slides the list in, while hideSearchList clears the text and slides everything out. Tapping a
 * result sends EVENT_PLACE_CLICK with that Dentist, the event PointDetailFragment listens for.
 */
package com.weldarel.dsasta.controller.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.constant.ApiMethod;
import com.weldarel.dsasta.controller.base.BaseFragment;
import com.weldarel.dsasta.model.entity.Dentist;
import com.weldarel.dsasta.model.response.BaseResponse;
import com.weldarel.dsasta.model.response.GetDentistResponse;
import com.weldarel.dsasta.utility.KeyboardUtil;
import com.weldarel.dsasta.utility.UiUtil;
import com.weldarel.dsasta.view.adapter.SearchPlaceResultListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchPlaceFragment extends BaseFragment
        implements View.OnClickListener
{

    // ====================================================================================================================================================================
    // ScreenEventDefinition
    // ====================================================================================================================================================================

    public static final int EVENT_PLACE_CLICK    = getNewEventId();


    // ====================================================================================================================================================================
    // ConnectedComponents
    // ====================================================================================================================================================================

    @BindView(R.id.flBackground)        FrameLayout flBackground;
    @BindView(R.id.vBackground)         View vBackground;
    @BindView(R.id.etSearch)            EditText etSearch;
    @BindView(R.id.recyclerView)        RecyclerView recyclerView;
    @BindView(R.id.tvNoResult)          TextView tvNoResult;

    // ====================================================================================================================================================================
    // PrivateProperties
    // ====================================================================================================================================================================

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // Filters on every text change, including the change to an empty string made by
            // hideSearchList.
            resultAdapter.getFilter().filter(s);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        // Each edit posts its own delayed message, so fast typing queues several checks; each one
        // reads the adapter count and the text at the moment it runs, so the last one decides the
        // final state.
        @Override
        public void afterTextChanged(Editable s)
        {
            // Update visibility after the adapter filter has had time to finish
            Handler handler = new Handler() {
                // The Handler is created on the thread calling afterTextChanged, the UI thread for
                // an EditText, so this runs there and may touch views.
                @Override
                public void handleMessage(Message msg)
                {
                    // Trace: for the query "ab", 0 matches shows the no-result text and hides the
                    // list, and 3 matches hides the text and shows the list; an empty query hides
                    // both whatever the count.
                    if (resultAdapter.getItemCount() == 0 && !isSearchEmpty())
                    {
                        tvNoResult.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        tvNoResult.setVisibility(View.GONE);
                    }

                    if (resultAdapter.getItemCount() == 0 || isSearchEmpty())
                    {
                        recyclerView.setVisibility(View.GONE);
                    }
                    else
                    {
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }
            };
            // The 500 ms delay gives the filter, which may finish asynchronously, time to update
            // the item count before it is read.
            handler.sendEmptyMessageDelayed(0, 500);
        }

    };


    // ====================================================================================================================================================================
    // ModelProperties
    // ====================================================================================================================================================================

    private List<Dentist> dentists;

    // ====================================================================================================================================================================
    // ViewObjectPropertyDefinition
    // ====================================================================================================================================================================

    private SearchPlaceResultListAdapter resultAdapter;
    private SearchPlaceResultListAdapter.Callback adapterCallback = new SearchPlaceResultListAdapter.Callback() {

        @Override
        public void onItemClick(Dentist dentist)
        {
            // Sends the tapped Dentist as the only parameter; PointDetailFragment reads it as
            // params[0].
            sendEvent(SearchPlaceFragment.EVENT_PLACE_CLICK, dentist);
        }

    };

    // ====================================================================================================================================================================
    // ScreenPropertyDefinition
    // ====================================================================================================================================================================

    private boolean active;
    /**
     * Pixels, converted from 100 dp, that the list and the no-result text sit below their shown
     * position while the search list is hidden. active, above, tracks only the search list, not
     * whether flBackground is visible.
     */
    private int hiddenOffset;

    // ====================================================================================================================================================================
    // Methods From BaseFragment
    // ====================================================================================================================================================================


    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_search_place;
    }

    @Override
    public void assignObjects()
    {
        dentists = new ArrayList<>();

        // The adapter receives the same list object that onApiResponseReceive later refills before
        // notifying it.
        resultAdapter = new SearchPlaceResultListAdapter(context, dentists, adapterCallback);

        hiddenOffset = UiUtil.dpToPx(context, 100);
    }

    @Override
    public void setListeners()
    {
        etSearch.addTextChangedListener(textWatcher);
        // A click on the field is what opens the search list; see onClick.
        etSearch.setOnClickListener(this);
    }

    @Override
    public void prepareUI()
    {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(resultAdapter);

        // Starts in the hidden state with no animation: list and no-result text transparent and
        // 100 dp down, background transparent, field cleared and unfocusable.
        hideSearchList(false);
    }

    @Override
    public void onPaused()
    {
        super.onPaused();

        // Closes the soft keyboard whenever the fragment pauses.
        KeyboardUtil.hide(context);
    }

    @Override
    public void onApiResponseReceive(ApiMethod method, BaseResponse response, boolean success)
    {
        if (method == ApiMethod.GET_DENTIST && success)
        {
            GetDentistResponse resp = (GetDentistResponse) response;

            // A failed call, a null list or an empty list leaves the previous results in place
            // rather than clearing them.
            if (resp.getDentists() != null && !resp.getDentists().isEmpty())
            {
                // Replaces the contents in place instead of assigning a new list, so the object
                // handed to the adapter in assignObjects stays the one that holds the data.
                dentists.clear();
                dentists.addAll(resp.getDentists());

                resultAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        // Ignored while active, so repeated taps on an open search do not restart the animations
        // or reopen the keyboard.
        if (v == etSearch && !active)
        {
            showSearchList();
        }
    }

    // ====================================================================================================================================================================
    // Methods From PublicInterfaces
    // ====================================================================================================================================================================

    public boolean isActive()
    {
        return active;
    }

    public void show()
    {
        flBackground.setVisibility(View.VISIBLE);

        // The first request sets scale 0.8 and alpha 0 with zero duration, and the second grows
        // and fades the container to full size and opacity over 250 ms.
        flBackground.animate()
                .setDuration(0)
                .scaleX(0.8f)
                .scaleY(0.8f)
                .alpha(0f)
                .start();

        flBackground.animate()
                .setDuration(250)
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .start();
    }

    public void hide()
    {
        hide(true);
    }

    public void hide(final boolean animated)
    {
        // The keyboard closes first, whether or not the hide is animated.
        KeyboardUtil.hide(context);

        int duration = animated ? 250 : 0;

        // Scales up to 1.2 while fading out, and the container is set GONE only in the end action,
        // so it also ends up GONE when the duration is 0.
        flBackground.animate()
                .setDuration(duration)
                .scaleX(1.2f)
                .scaleY(1.2f)
                .alpha(0f)
                .withEndAction(new Runnable() {
                    @Override
                    public void run()
                    {
                        flBackground.setVisibility(View.GONE);
                    }
                })
                .start();
    }

    public void showSearchList()
    {
        active = true;

        // hideSearchList made the field unfocusable so that a first tap reaches onClick; focus is
        // restored here so typing works and the keyboard can attach to the field.
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        KeyboardUtil.show(context, etSearch);

        vBackground.animate()
                .setDuration(250)
                .alpha(1f)
                .start();

        String search = etSearch.getText().toString();

        // The field is normally empty here because hideSearchList cleared it, so the list usually
        // starts GONE until the text watcher's delayed check shows it.
        recyclerView.setVisibility(search.isEmpty() ? View.GONE : View.VISIBLE);
        recyclerView.animate()
                .setDuration(250)
                .alpha(1f)
                .translationY(0f)
                .start();
        tvNoResult.animate()
                .setDuration(250)
                .alpha(1f)
                .translationY(0f)
                .start();
    }

    public void hideSearchList(boolean animated)
    {
        active = false;

        int duration = animated ? 250 : 0;

        vBackground.animate()
                .setDuration(duration)
                .alpha(0f)
                .start();

        // Clearing the text fires the watcher, which refilters with an empty query and, 500 ms
        // later, hides both the list and the no-result text.
        etSearch.setText("");
        // Unfocusable again, so the next tap fires onClick instead of only taking focus.
        etSearch.setFocusable(false);
        etSearch.setFocusableInTouchMode(false);

        tvNoResult.animate()
                .setDuration(duration)
                .alpha(0f)
                .translationY(hiddenOffset)
                .start();

        // The list becomes GONE only after its slide-out ends, while tvNoResult keeps its
        // visibility and is hidden only by alpha 0.
        recyclerView.animate()
                .setDuration(duration)
                .alpha(0f)
                .translationY(hiddenOffset)
                .withEndAction(new Runnable() {
                    @Override
                    public void run()
                    {
                        recyclerView.setVisibility(View.GONE);
                    }
                })
                .start();
    }


    // ====================================================================================================================================================================
    // Class Private Methods
    // ====================================================================================================================================================================

    private boolean isSearchEmpty()
    {
        // Only a zero-length string counts as empty, so a query made of spaces is treated as a
        // real search.
        if (etSearch.getText().toString().isEmpty())
        {
            return true;
        }

        return false;
    }

}
