// Stand-in for Snacky (de.mateware.snacky), not served by any registry here:
// a builder that makes a design-library Snackbar with the colours and text sizes set.
package de.mateware.snacky;

import android.app.Activity;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class Snacky {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Activity activity;
        private int duration = Snackbar.LENGTH_LONG;
        private Integer backgroundColor;
        private Integer textColor;
        private Integer actionTextColor;
        private int textSizeUnit;
        private float textSize = -1;
        private int actionTextSizeUnit;
        private float actionTextSize = -1;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }

        public Builder setActionTextColor(int color) {
            actionTextColor = color;
            return this;
        }

        public Builder setTextSize(int unit, float size) {
            textSizeUnit = unit;
            textSize = size;
            return this;
        }

        public Builder setActionTextSize(int unit, float size) {
            actionTextSizeUnit = unit;
            actionTextSize = size;
            return this;
        }

        /**
         * Made on the activity's content view, with empty text: the caller sets text and action.
         */
        public Snackbar build() {
            // Only an activity is accepted here. Snacky's own builder can instead be given a view
            // through setView to find the Snackbar's parent.
            if (activity == null) {
                throw new IllegalStateException("Snacky: an activity is required");
            }
            View parent = activity.findViewById(android.R.id.content);
            // The message starts empty because this builder has no setText or setActionText.
            // Snacky's own builder has both, for the message and the action.
            Snackbar snackbar = Snackbar.make(parent, "", duration);
            View view = snackbar.getView();
            if (backgroundColor != null) {
                view.setBackgroundColor(backgroundColor);
            }
            if (actionTextColor != null) {
                snackbar.setActionTextColor(actionTextColor);
            }
            styleTexts(view);
            return snackbar;
        }

        /**
         * The message is the layout's TextView, the action its Button.
         */
        private void styleTexts(View view) {
            if (view instanceof Button) {
                if (actionTextSize > 0) {
                    ((Button) view).setTextSize(actionTextSizeUnit, actionTextSize);
                }
            } else if (view instanceof TextView) {
                if (textColor != null) {
                    ((TextView) view).setTextColor(textColor);
                }
                if (textSize > 0) {
                    ((TextView) view).setTextSize(textSizeUnit, textSize);
                }
            } else if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    styleTexts(group.getChildAt(i));
                }
            }
        }
    }
}
