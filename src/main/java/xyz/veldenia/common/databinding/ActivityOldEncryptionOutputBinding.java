/*
 * Binds the views of the activity_old_encryption_output layout to final typed fields. The two
 * inflate methods inflate the layout and pass its root to bind, and callers holding an inflated
 * root may call bind directly. bind resolves eleven ids in order, constructs the holder only if
 * all are found, and otherwise throws with the name of the first absent id. The root must be a
 * RelativeLayout; no other state is kept.
 */
package xyz.veldenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skyfishjy.library.RippleBackground;

import xyz.veldenia.common.R;

public final class ActivityOldEncryptionOutputBinding implements ViewBinding {
    /**
     * Private root reference, returned by getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Every public field below is set once in the constructor and is non-null, since bind never
     * constructs with a missing view.
     */
    @NonNull
    public final AppCompatImageView ivBubbles;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final LinearLayout llBannerAd;

    @NonNull
    public final RippleBackground rippleBackground;

    @NonNull
    public final RelativeLayout rlBubbles;

    @NonNull
    public final RelativeLayout rlHeader;

    @NonNull
    public final AppCompatTextView tvClickToCopy;

    @NonNull
    public final AppCompatTextView tvFilePath;

    @NonNull
    public final AppCompatTextView tvPINPassword;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Typed as plain View, so any view type carrying the viewTop id satisfies the lookup.
     */
    @NonNull
    public final View viewTop;

    /**
     * Only bind calls this, after every lookup has succeeded; it does nothing but store
     * references.
     */
    private ActivityOldEncryptionOutputBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView ivBubbles, @NonNull AppCompatImageView ivClose,
            @NonNull LinearLayout llBannerAd, @NonNull RippleBackground rippleBackground,
            @NonNull RelativeLayout rlBubbles, @NonNull RelativeLayout rlHeader,
            @NonNull AppCompatTextView tvClickToCopy, @NonNull AppCompatTextView tvFilePath,
            @NonNull AppCompatTextView tvPINPassword, @NonNull AppCompatTextView tvTitle,
            @NonNull View viewTop) {
        this.rootView = rootView;
        this.ivBubbles = ivBubbles;
        this.ivClose = ivClose;
        this.llBannerAd = llBannerAd;
        this.rippleBackground = rippleBackground;
        this.rlBubbles = rlBubbles;
        this.rlHeader = rlHeader;
        this.tvClickToCopy = tvClickToCopy;
        this.tvFilePath = tvFilePath;
        this.tvPINPassword = tvPINPassword;
        this.tvTitle = tvTitle;
        this.viewTop = viewTop;
    }

    /**
     * Returns the exact RelativeLayout passed to bind, narrowed from ViewBinding's View type.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching; the caller decides where the root goes.
     */
    @NonNull
    public static ActivityOldEncryptionOutputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOldEncryptionOutputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps root as the layout's top view even when a parent is
        // given; the parent still supplies layout params, and attaching happens by hand below.
        View root = inflater.inflate(R.layout.activity_old_encryption_output, parent, false);
        // parent must not be null when attachToParent is true, because addView is called on it
        // unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Callers may pass any inflated root, but it must be a RelativeLayout with all eleven ids
     * beneath it.
     */
    @NonNull
    public static ActivityOldEncryptionOutputBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this block to the throw; a full success returns from
        // inside it.
        missingId: {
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

            id = R.id.llBannerAd;
            LinearLayout llBannerAd = ViewBindings.findChildViewById(rootView, id);
            if (llBannerAd == null) {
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

            id = R.id.tvClickToCopy;
            AppCompatTextView tvClickToCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvClickToCopy == null) {
                break missingId;
            }

            id = R.id.tvFilePath;
            AppCompatTextView tvFilePath = ViewBindings.findChildViewById(rootView, id);
            if (tvFilePath == null) {
                break missingId;
            }

            id = R.id.tvPINPassword;
            AppCompatTextView tvPINPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvPINPassword == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewTop;
            // Last lookup in the order; the sequence only decides which id is reported when more
            // than one is missing.
            View viewTop = ViewBindings.findChildViewById(rootView, id);
            if (viewTop == null) {
                break missingId;
            }

            // Runs only after all eleven views resolved; a root of another type fails on this cast
            // with a ClassCastException.
            return new ActivityOldEncryptionOutputBinding((RelativeLayout) rootView, ivBubbles,
                    ivClose, llBannerAd, rippleBackground, rlBubbles, rlHeader, tvClickToCopy,
                    tvFilePath, tvPINPassword, tvTitle, viewTop);
        }
        // id names the lookup that broke out: with viewTop alone missing, the ten earlier lookups
        // pass and the message ends with the package:id/viewTop resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
