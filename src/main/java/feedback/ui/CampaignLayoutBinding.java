package feedback.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The content of a campaign's dialog or sheet: the page counter, and the page's fields and the
 * privacy notice in a scroll view.
 */
public final class CampaignLayoutBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView progressText;
    public final NestedScrollView scrollView;
    public final LinearLayout contentContainer;
    public final LinearLayout privacyContainer;

    public CampaignLayoutBinding(LinearLayout root, TextView progressText, NestedScrollView scrollView,
            LinearLayout contentContainer, LinearLayout privacyContainer) {
        this.root = root;
        this.progressText = progressText;
        this.scrollView = scrollView;
        this.contentContainer = contentContainer;
        this.privacyContainer = privacyContainer;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static CampaignLayoutBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(feedback.R.layout.ux_campaign_layout, null, false);
        return new CampaignLayoutBinding((LinearLayout) view,
                ViewBindings.findChildViewById(view, feedback.R.id.ux_campaign_progress),
                ViewBindings.findChildViewById(view, feedback.R.id.ux_campaign_scroll),
                ViewBindings.findChildViewById(view, feedback.R.id.ux_campaign_content),
                ViewBindings.findChildViewById(view, feedback.R.id.ux_campaign_privacy));
    }
}
