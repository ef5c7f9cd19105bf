/*
 * Holds typed references to the views of the activity_old_encryption layout, so callers can skip
 * repeated findViewById calls. Callers either go through one of the two inflate methods, which end
 * in bind, or pass an already inflated root straight to bind. bind looks up thirteen child views
 * in a fixed order and builds the holder only when every one is found; otherwise it throws and
 * names the first missing id. An instance keeps nothing but these references, and its root must be
 * a RelativeLayout.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skyfishjy.library.RippleBackground;

import xyz.veldenia.common.R;

public final class ActivityOldEncryptionBinding implements ViewBinding {
    /**
     * The root handed to bind, kept private and reachable only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Like every public view field here, this is assigned once in the constructor and is non-null
     * on any instance, because bind throws before construction if a lookup fails.
     */
    @NonNull
    public final AppCompatImageView ivBubbles;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final LinearLayout llBannerAd;

    @NonNull
    public final LinearLayout llEncryptionInfo;

    @NonNull
    public final LinearLayout llUpgradeToPro;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RippleBackground rippleBackground;

    @NonNull
    public final RelativeLayout rlBubbles;

    @NonNull
    public final RelativeLayout rlHeader;

    @NonNull
    public final AppCompatTextView tvEncryptionStatus;

    @NonNull
    public final AppCompatTextView tvFileName;

    @NonNull
    public final AppCompatTextView tvTimer;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Private, so instances come only from bind, which has already checked every argument; the
     * constructor just stores the references.
     */
    private ActivityOldEncryptionBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView ivBubbles, @NonNull AppCompatImageView ivClose,
            @NonNull LinearLayout llBannerAd, @NonNull LinearLayout llEncryptionInfo,
            @NonNull LinearLayout llUpgradeToPro, @NonNull ProgressBar progressBar,
            @NonNull RippleBackground rippleBackground, @NonNull RelativeLayout rlBubbles,
            @NonNull RelativeLayout rlHeader, @NonNull AppCompatTextView tvEncryptionStatus,
            @NonNull AppCompatTextView tvFileName, @NonNull AppCompatTextView tvTimer,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivBubbles = ivBubbles;
        this.ivClose = ivClose;
        this.llBannerAd = llBannerAd;
        this.llEncryptionInfo = llEncryptionInfo;
        this.llUpgradeToPro = llUpgradeToPro;
        this.progressBar = progressBar;
        this.rippleBackground = rippleBackground;
        this.rlBubbles = rlBubbles;
        this.rlHeader = rlHeader;
        this.tvEncryptionStatus = tvEncryptionStatus;
        this.tvFileName = tvFileName;
        this.tvTimer = tvTimer;
        this.tvTitle = tvTitle;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout and returns the same object bind
     * received.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for no parent and no attaching; with a null parent, LayoutInflater has no parent
     * to build the root's layout params, so the caller places the root itself, for example with
     * setContentView.
     */
    @NonNull
    public static ActivityOldEncryptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOldEncryptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so a given parent only supplies layout params; attaching
        // by hand below keeps root pointing at the layout's own top view, whereas inflating with
        // attach true would return the parent and bind would search the wrong view.
        View root = inflater.inflate(R.layout.activity_old_encryption, parent, false);
        // Precondition: parent must be non-null whenever attachToParent is true, since addView is
        // called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also works on a root inflated elsewhere; the root must be a RelativeLayout with all thirteen
     * ids somewhere beneath it.
     */
    @NonNull
    public static ActivityOldEncryptionBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Leaving this labeled block by falling through never happens, because the success path
        // returns inside it; the only way out to the throw below is a break.
        missingId: {
            id = R.id.ivBubbles;
            // findChildViewById searches below rootView and yields null when no view has the id,
            // which is what each check tests.
            AppCompatImageView ivBubbles = ViewBindings.findChildViewById(rootView, id);
            if (ivBubbles == null) {
                break missingId;
            }

            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.llBannerAd;
            LinearLayout llBannerAd = ViewBindings.findChildViewById(rootView, id);
            if (llBannerAd == null) {
                break missingId;
            }

            id = R.id.llEncryptionInfo;
            LinearLayout llEncryptionInfo = ViewBindings.findChildViewById(rootView, id);
            if (llEncryptionInfo == null) {
                break missingId;
            }

            id = R.id.llUpgradeToPro;
            LinearLayout llUpgradeToPro = ViewBindings.findChildViewById(rootView, id);
            if (llUpgradeToPro == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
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

            id = R.id.rlHeader;
            RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
            if (rlHeader == null) {
                break missingId;
            }

            id = R.id.tvEncryptionStatus;
            AppCompatTextView tvEncryptionStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvEncryptionStatus == null) {
                break missingId;
            }

            id = R.id.tvFileName;
            AppCompatTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            id = R.id.tvTimer;
            AppCompatTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvTimer == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded; a root that is not a
            // RelativeLayout fails here with a ClassCastException instead of the missing-view
            // message.
            return new ActivityOldEncryptionBinding((RelativeLayout) rootView, ivBubbles, ivClose,
                    llBannerAd, llEncryptionInfo, llUpgradeToPro, progressBar, rippleBackground,
                    rlBubbles, rlHeader, tvEncryptionStatus, tvFileName, tvTimer, tvTitle);
        }
        // id still holds the lookup that failed, so if the ten views before tvFileName exist and
        // tvFileName does not, getResourceName gives the full package:id/tvFileName name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null is what lets bind keep its @NonNull contract.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
