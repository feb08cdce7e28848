/*
 * Holds the views of the NPS scale: eleven labels, the two end texts, the label row and the seek
 * bar. getRoot returns the ConstraintLayout around them.
 */
package feedback.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The scale of ux_form_nps_layout: the labels 0 to 10, the texts under both ends and the seek bar.
 */
public final class NpsScaleBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Gathered into one array so a label can be found by position: labels[0] is label1 and
     * labels[10] is label11.
     */
    public final TextView[] labels;
    public final TextView negativeText;
    public final LinearLayout scaleLabels;
    public final TextView positiveText;
    public final SeekBar seekBar;

    public NpsScaleBinding(ConstraintLayout root, TextView label1, TextView label2, TextView label3,
            TextView negativeText, TextView label4, TextView label5, LinearLayout scaleLabels, TextView positiveText,
            SeekBar seekBar, TextView label6, TextView label7, TextView label8, TextView label9, TextView label10,
            TextView label11) {
        this.root = root;
        // The constructor takes the labels mixed among other views; this array puts them back in
        // label1 to label11 order.
        this.labels = new TextView[]{label1, label2, label3, label4, label5, label6, label7, label8, label9, label10,
                label11};
        this.negativeText = negativeText;
        this.scaleLabels = scaleLabels;
        this.positiveText = positiveText;
        this.seekBar = seekBar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
