package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import info.zalvirex.btv.R;

import app.compose.ComposeHelpers;

import tv.obteza.phone.presentation.remotecontrol.views.RepeatableImageButton;

/**
 * Wraps view_remote_control_buttons, a LinearLayout of remote-control keys, in typed fields
 * covering eight image buttons, two layouts, six repeatable buttons and a volume label. bind finds
 * each required view through ComposeHelpers.findDescendantView, one after another in a fixed
 * order. It stops at the first missing one and throws a NullPointerException naming it. inflate
 * builds the layout and hands its root to bind, and getRoot returns that root.
 */
public final class RemoteControlButtonsBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageButton ibAudio;

    @NonNull
    public final ImageButton ibBack;

    @NonNull
    public final ImageButton ibFullscreen;

    @NonNull
    public final ImageButton ibHome;

    @NonNull
    public final ImageButton ibNext;

    @NonNull
    public final ImageButton ibOk;

    @NonNull
    public final ImageButton ibPreview;

    @NonNull
    public final ImageButton ibSubtitle;

    /**
     * llMute and llWithThreeButtons are bound as LinearLayout, so the layout must declare them as
     * that class or its subclasses, or bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout llMute;

    @NonNull
    public final LinearLayout llWithThreeButtons;

    /**
     * The six rib fields are cast to RepeatableImageButton rather than ImageButton, so the
     * matching views in the layout must be of that class or bind fails with ClassCastException.
     */
    @NonNull
    public final RepeatableImageButton ribDown;

    @NonNull
    public final RepeatableImageButton ribLeft;

    @NonNull
    public final RepeatableImageButton ribRight;

    @NonNull
    public final RepeatableImageButton ribUp;

    @NonNull
    public final RepeatableImageButton ribVolDown;

    @NonNull
    public final RepeatableImageButton ribVolUp;

    /**
     * tvVolume is the last lookup in bind, so it is reached only after every other required view
     * has been found.
     */
    @NonNull
    public final TextView tvVolume;

    /**
     * Parameters are matched by position, and many share a type: swapping two ImageButton or
     * RepeatableImageButton arguments still compiles but wires each field to the wrong view, so
     * the call in bind must keep this order.
     */
    public RemoteControlButtonsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibAudio, @NonNull ImageButton ibBack, @NonNull ImageButton ibFullscreen, @NonNull ImageButton ibHome, @NonNull ImageButton ibNext, @NonNull ImageButton ibOk, @NonNull ImageButton ibPreview, @NonNull ImageButton ibSubtitle, @NonNull LinearLayout llMute, @NonNull LinearLayout llWithThreeButtons, @NonNull RepeatableImageButton ribDown, @NonNull RepeatableImageButton ribLeft, @NonNull RepeatableImageButton ribRight, @NonNull RepeatableImageButton ribUp, @NonNull RepeatableImageButton ribVolDown, @NonNull RepeatableImageButton ribVolUp, @NonNull TextView tvVolume) {
        this.rootView = rootView;
        this.ibAudio = ibAudio;
        this.ibBack = ibBack;
        this.ibFullscreen = ibFullscreen;
        this.ibHome = ibHome;
        this.ibNext = ibNext;
        this.ibOk = ibOk;
        this.ibPreview = ibPreview;
        this.ibSubtitle = ibSubtitle;
        this.llMute = llMute;
        this.llWithThreeButtons = llWithThreeButtons;
        this.ribDown = ribDown;
        this.ribLeft = ribLeft;
        this.ribRight = ribRight;
        this.ribUp = ribUp;
        this.ribVolDown = ribVolDown;
        this.ribVolUp = ribVolUp;
        this.tvVolume = tvVolume;
    }

    @NonNull
    public static RemoteControlButtonsBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress. For example, if ribUp is missing, id
        // was set to ribUp just before its lookup and the exception at the end names ribUp.
        int id = R.id.ibAudio;
        // Lookups here go through ComposeHelpers.findDescendantView instead of the
        // ViewBindings.findChildViewById call used by the other bindings in this package; a null
        // result still aborts the chain.
        ImageButton ibAudio = (ImageButton) ComposeHelpers.findDescendantView(rootView, R.id.ibAudio);
        if (ibAudio != null) {
            id = R.id.ibBack;
            ImageButton ibBack = (ImageButton) ComposeHelpers.findDescendantView(rootView, R.id.ibBack);
            if (ibBack != null) {
                id = R.id.ibFullscreen;
                ImageButton ibFullscreen = (ImageButton) ComposeHelpers.findDescendantView(rootView, R.id.ibFullscreen);
                if (ibFullscreen != null) {
                    id = R.id.ibHome;
                    ImageButton ibHome = (ImageButton) ComposeHelpers.findDescendantView(rootView, R.id.ibHome);
                    if (ibHome != null) {
                        id = R.id.ibNext;
                        ImageButton ibNext = (ImageButton) ComposeHelpers.findDescendantView(rootView, R.id.ibNext);
                        if (ibNext != null) {
                            id = R.id.ibOk;
                            ImageButton ibOk = (ImageButton) ComposeHelpers.findDescendantView(rootView, R.id.ibOk);
                            if (ibOk != null) {
                                id = R.id.ibPreview;
                                ImageButton ibPreview = (ImageButton) ComposeHelpers.findDescendantView(rootView, R.id.ibPreview);
                                if (ibPreview != null) {
                                    id = R.id.ibSubtitle;
                                    ImageButton ibSubtitle = (ImageButton) ComposeHelpers.findDescendantView(rootView, R.id.ibSubtitle);
                                    if (ibSubtitle != null) {
                                        // ivVolumeIcon must be present for bind to continue, but
                                        // its view is held only in a local and no field keeps it.
                                        id = R.id.ivVolumeIcon;
                                        ImageView ivVolume = (ImageView) ComposeHelpers.findDescendantView(rootView, R.id.ivVolumeIcon);
                                        if (ivVolume != null) {
                                            id = R.id.llMute;
                                            LinearLayout llMute = (LinearLayout) ComposeHelpers.findDescendantView(rootView, R.id.llMute);
                                            if (llMute != null) {
                                                id = R.id.llWithThreeButtons;
                                                LinearLayout llWithThreeButtons = (LinearLayout) ComposeHelpers.findDescendantView(rootView, R.id.llWithThreeButtons);
                                                if (llWithThreeButtons != null) {
                                                    // From here on, each lookup is cast to
                                                    // RepeatableImageButton, so a view of another class
                                                    // under one of these IDs fails with
                                                    // ClassCastException rather than the missing-view
                                                    // message.
                                                    id = R.id.ribDown;
                                                    RepeatableImageButton ribDown = (RepeatableImageButton) ComposeHelpers.findDescendantView(rootView, R.id.ribDown);
                                                    if (ribDown != null) {
                                                        id = R.id.ribLeft;
                                                        RepeatableImageButton ribLeft = (RepeatableImageButton) ComposeHelpers.findDescendantView(rootView, R.id.ribLeft);
                                                        if (ribLeft != null) {
                                                            id = R.id.ribRight;
                                                            RepeatableImageButton ribRight = (RepeatableImageButton) ComposeHelpers.findDescendantView(rootView, R.id.ribRight);
                                                            if (ribRight != null) {
                                                                id = R.id.ribUp;
                                                                RepeatableImageButton ribUp = (RepeatableImageButton) ComposeHelpers.findDescendantView(rootView, R.id.ribUp);
                                                                if (ribUp != null) {
                                                                    id = R.id.ribVolDown;
                                                                    RepeatableImageButton ribVolDown = (RepeatableImageButton) ComposeHelpers.findDescendantView(rootView, R.id.ribVolDown);
                                                                    if (ribVolDown != null) {
                                                                        id = R.id.ribVolUp;
                                                                        RepeatableImageButton ribVolUp = (RepeatableImageButton) ComposeHelpers.findDescendantView(rootView, R.id.ribVolUp);
                                                                        if (ribVolUp != null) {
                                                                            id = R.id.tvVolume;
                                                                            TextView tvVolume = (TextView) ComposeHelpers.findDescendantView(rootView, R.id.tvVolume);
                                                                            if (tvVolume != null) {
                                                                                // The arguments follow the constructor's parameter
                                                                                // order exactly; ivVolume is not among them.
                                                                                return new RemoteControlButtonsBinding((LinearLayout) rootView, ibAudio, ibBack, ibFullscreen, ibHome, ibNext, ibOk, ibPreview, ibSubtitle, llMute, llWithThreeButtons, ribDown, ribLeft, ribRight, ribUp, ribVolDown, ribVolUp, tvVolume);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any depth of the nested chain; getResourceName turns the last assigned id
        // into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static RemoteControlButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RemoteControlButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to inflate, so the returned view is always this layout's
        // LinearLayout root, which bind then casts.
        View root = inflater.inflate(R.layout.view_remote_control_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind received and cast.
        return this.rootView;
    }
}
