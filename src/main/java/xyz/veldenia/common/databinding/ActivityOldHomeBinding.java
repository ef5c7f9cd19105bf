/*
 * Collects the nineteen views of the activity_old_home layout into final typed fields, among them
 * two radio buttons, a SegmentedGroup, a ProgressBar and a RippleBackground. Callers obtain an
 * instance from either inflate method, which inflates the layout and hands the root to bind, or by
 * calling bind on a root they already have. bind resolves each id in a fixed order and constructs
 * the holder only when all nineteen are present; otherwise it throws and names the first missing
 * id. The root must be a RelativeLayout, and the instance stores nothing beyond these references.
 */
package xyz.veldenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skyfishjy.library.RippleBackground;

import info.hoang8f.android.segmented.SegmentedGroup;

import xyz.veldenia.common.R;

public final class ActivityOldHomeBinding implements ViewBinding {
    /**
     * Root passed to bind; exposed only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Every public view field here is assigned once in the constructor and is non-null, since
     * construction happens only after all lookups succeed.
     */
    @NonNull
    public final AppCompatImageView ivAdd;

    @NonNull
    public final AppCompatImageView ivArrow;

    @NonNull
    public final AppCompatImageView ivBubbles;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivSetting;

    @NonNull
    public final LinearLayout llBannerAd;

    @NonNull
    public final LinearLayout llFooter;

    @NonNull
    public final LinearLayout llHeader;

    @NonNull
    public final LinearLayout llProgressAdd;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Both radio buttons are looked up from the root like every other view, not through
     * segmentedGroupCipherMode, so the binding checks only that they exist and not where they sit
     * in the tree.
     */
    @NonNull
    public final AppCompatRadioButton radioBtnDecrypt;

    @NonNull
    public final AppCompatRadioButton radioBtnEncrypt;

    @NonNull
    public final RippleBackground rippleBackground;

    @NonNull
    public final RelativeLayout rlBubbles;

    @NonNull
    public final RelativeLayout rlFooter;

    @NonNull
    public final RelativeLayout rlHeader;

    /**
     * Stored as its own field, separately from the radio buttons above; the binding does not tie
     * them together.
     */
    @NonNull
    public final SegmentedGroup segmentedGroupCipherMode;

    @NonNull
    public final AppCompatTextView tvCryptoInfo;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Reachable only from bind, which supplies nineteen checked views; the body just copies them
     * into fields.
     */
    private ActivityOldHomeBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView ivAdd, @NonNull AppCompatImageView ivArrow,
            @NonNull AppCompatImageView ivBubbles, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatImageView ivSetting, @NonNull LinearLayout llBannerAd,
            @NonNull LinearLayout llFooter, @NonNull LinearLayout llHeader,
            @NonNull LinearLayout llProgressAdd, @NonNull ProgressBar progressBar,
            @NonNull AppCompatRadioButton radioBtnDecrypt,
            @NonNull AppCompatRadioButton radioBtnEncrypt,
            @NonNull RippleBackground rippleBackground, @NonNull RelativeLayout rlBubbles,
            @NonNull RelativeLayout rlFooter, @NonNull RelativeLayout rlHeader,
            @NonNull SegmentedGroup segmentedGroupCipherMode,
            @NonNull AppCompatTextView tvCryptoInfo, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivAdd = ivAdd;
        this.ivArrow = ivArrow;
        this.ivBubbles = ivBubbles;
        this.ivClose = ivClose;
        this.ivSetting = ivSetting;
        this.llBannerAd = llBannerAd;
        this.llFooter = llFooter;
        this.llHeader = llHeader;
        this.llProgressAdd = llProgressAdd;
        this.progressBar = progressBar;
        this.radioBtnDecrypt = radioBtnDecrypt;
        this.radioBtnEncrypt = radioBtnEncrypt;
        this.rippleBackground = rippleBackground;
        this.rlBubbles = rlBubbles;
        this.rlFooter = rlFooter;
        this.rlHeader = rlHeader;
        this.segmentedGroupCipherMode = segmentedGroupCipherMode;
        this.tvCryptoInfo = tvCryptoInfo;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same RelativeLayout that bind cast and stored, narrowed from ViewBinding's View
     * return type.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is not attached and gets no layout params from a
     * parent.
     */
    @NonNull
    public static ActivityOldHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOldHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false: a given parent only supplies layout params, and root
        // stays the layout's own top view, which bind needs; attaching with true would return the
        // parent instead.
        View root = inflater.inflate(R.layout.activity_old_home, parent, false);
        // Requires a non-null parent whenever attachToParent is true, since addView is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a root from any source, provided it is a RelativeLayout with all nineteen ids
     * somewhere below it.
     */
    @NonNull
    public static ActivityOldHomeBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Any null lookup breaks out of this block and goes to the throw; the success path returns
        // before the block ends, so the code after it runs only on failure.
        missingId: {
            id = R.id.ivAdd;
            // findChildViewById searches beneath rootView and returns null when the id is absent,
            // which is the condition each check tests.
            AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.ivArrow;
            AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.ivBubbles;
            AppCompatImageView ivBubbles = ViewBindings.findChildViewById(rootView, id);
            if (ivBubbles == null) {
                break missingId;
            }

            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivSetting;
            AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.llBannerAd;
            LinearLayout llBannerAd = ViewBindings.findChildViewById(rootView, id);
            if (llBannerAd == null) {
                break missingId;
            }

            id = R.id.llFooter;
            LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
            if (llFooter == null) {
                break missingId;
            }

            id = R.id.llHeader;
            LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
            if (llHeader == null) {
                break missingId;
            }

            id = R.id.llProgressAdd;
            LinearLayout llProgressAdd = ViewBindings.findChildViewById(rootView, id);
            if (llProgressAdd == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Decrypt is looked up before encrypt, so if both are missing the message names
            // radioBtnDecrypt.
            id = R.id.radioBtnDecrypt;
            AppCompatRadioButton radioBtnDecrypt = ViewBindings.findChildViewById(rootView, id);
            if (radioBtnDecrypt == null) {
                break missingId;
            }

            id = R.id.radioBtnEncrypt;
            AppCompatRadioButton radioBtnEncrypt = ViewBindings.findChildViewById(rootView, id);
            if (radioBtnEncrypt == null) {
                break missingId;
            }

            id = R.id.rippleBackground;
            RippleBackground rippleBackground = ViewBindings.findChildViewById(rootView, id);
            if (rippleBackground == null) {
                break missingId;
            }

            id = R.id.rlBubbles;
            RelativeLayout rlBubbles = ViewBindings.findChildViewById(rootView, id);
            if (rlBubbles == null) {
                break missingId;
            }

            id = R.id.rlFooter;
            RelativeLayout rlFooter = ViewBindings.findChildViewById(rootView, id);
            if (rlFooter == null) {
                break missingId;
            }

            id = R.id.rlHeader;
            RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
            if (rlHeader == null) {
                break missingId;
            }

            // A SegmentedGroup is assigned from a generic lookup, so a view of another class under
            // this id would fail with a ClassCastException, not with the missing-view message.
            id = R.id.segmentedGroupCipherMode;
            SegmentedGroup segmentedGroupCipherMode = ViewBindings.findChildViewById(rootView, id);
            if (segmentedGroupCipherMode == null) {
                break missingId;
            }

            id = R.id.tvCryptoInfo;
            AppCompatTextView tvCryptoInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvCryptoInfo == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Runs only when all nineteen lookups succeeded; a root that is not a RelativeLayout
            // fails on this cast.
            return new ActivityOldHomeBinding((RelativeLayout) rootView, ivAdd, ivArrow, ivBubbles,
                    ivClose, ivSetting, llBannerAd, llFooter, llHeader, llProgressAdd, progressBar,
                    radioBtnDecrypt, radioBtnEncrypt, rippleBackground, rlBubbles, rlFooter,
                    rlHeader, segmentedGroupCipherMode, tvCryptoInfo, tvTitle);
        }
        // id keeps the value from the failed lookup: if the first fourteen views exist and
        // rlFooter does not, the message ends with the package:id/rlFooter resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing keeps the @NonNull contract of bind, so callers never receive a partial binding
        // or null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
