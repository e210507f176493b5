// Stand-in for CountryCodePicker (com.hbb20:ccp), not served here in an android.support build (only androidx versions are):
// a view showing the country code ("+90"); number checks, formatting and splitting are handed on to libphonenumber.
package com.hbb20;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class CountryCodePicker extends TextView {
    /** The app serves Turkey (its place search is limited to TR). */
    private static final String DEFAULT_REGION = "TR";

    private final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
    /**
     * The region always starts as TR in this stub, and attrs are only passed to TextView; the
     * library reads its default country from attributes such as ccp_defaultNameCode.
     */
    private String regionCode = DEFAULT_REGION;
    private EditText carrierNumberEditText;
    private boolean ccpClickable = true;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        showCountryCode();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ccpClickable) {
                    showCountryDialog();
                }
            }
        });
    }

    public void registerCarrierNumberEditText(EditText editText) {
        // This stub only stores the field; the library also formats the number in it as it is
        // typed.
        carrierNumberEditText = editText;
    }

    public void setCcpClickable(boolean clickable) {
        ccpClickable = clickable;
        setClickable(clickable);
    }

    public boolean isValidFullNumber() {
        PhoneNumber number = parseCarrierNumber();
        return number != null && phoneNumberUtil.isValidNumber(number);
    }

    /**
     * E.164, for example +905321234567; for a number isValidFullNumber accepted.
     */
    public String getFullNumberWithPlus() {
        return phoneNumberUtil.format(parseCarrierNumber(), PhoneNumberFormat.E164);
    }

    /**
     * Splits a full number into the country (shown here) and the national number (put in the
     * registered field).
     */
    public void setFullNumber(String fullNumber) {
        if (TextUtils.isEmpty(fullNumber)) {
            setCarrierText("");
            return;
        }
        try {
            PhoneNumber number = phoneNumberUtil.parse(fullNumber, regionCode);
            String region = phoneNumberUtil.getRegionCodeForCountryCode(number.getCountryCode());
            if (!PhoneNumberUtil.REGION_CODE_FOR_NON_GEO_ENTITY.equals(region)
                    && phoneNumberUtil.getSupportedRegions().contains(region)) {
                regionCode = region;
                showCountryCode();
            }
            setCarrierText(phoneNumberUtil.getNationalSignificantNumber(number));
        } catch (NumberParseException e) {
            setCarrierText(fullNumber);
        }
    }

    private String getSelectedCountryCode() {
        return String.valueOf(phoneNumberUtil.getCountryCodeForRegion(regionCode));
    }

    private PhoneNumber parseCarrierNumber() {
        String text = getCarrierText();
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return phoneNumberUtil.parse(text, regionCode);
        } catch (NumberParseException e) {
            return null;
        }
    }

    private String getCarrierText() {
        return carrierNumberEditText.getText().toString().trim();
    }

    private void setCarrierText(String text) {
        carrierNumberEditText.setText(text);
    }

    private void showCountryCode() {
        setText("+" + getSelectedCountryCode());
    }

    private void showCountryDialog() {
        final List<String> regions = new ArrayList<>(phoneNumberUtil.getSupportedRegions());
        Collections.sort(regions, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return countryName(a).compareToIgnoreCase(countryName(b));
            }
        });
        String[] labels = new String[regions.size()];
        for (int i = 0; i < labels.length; i++) {
            String region = regions.get(i);
            labels[i] = countryName(region) + " (+" + phoneNumberUtil.getCountryCodeForRegion(region) + ")";
        }
        new AlertDialog.Builder(getContext())
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        regionCode = regions.get(which);
                        showCountryCode();
                    }
                })
                .show();
    }

    private static String countryName(String region) {
        return new Locale("", region).getDisplayCountry();
    }
}
