/*
 * Builds a view's background from binding attributes. The generated binding call passes every
 * attribute value in order, and setViewBackground reads three of them to make one GradientDrawable
 * that replaces the view's background. No state is kept, so each call starts from a fresh
 * drawable.
 */
package com.gh.common.binding;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.gh.common.util.DisplayUtils;

/**
 * Background adapter of the generated data-binding classes (the BackgroundLibrary-style attribute
 * set: shape, solid colour, ..., corner radius ...). The generated call passes every attribute of
 * the set positionally (210 values after the view); only shape (a1), solid colour (a2) and
 * corner radius in dp (a7) are used: they build a GradientDrawable that becomes the background.
 */
public final class DrawableBindingAdapter {

    /**
     * Private, so the class is used only through its static method.
     */
    private DrawableBindingAdapter() {
    }

    /**
     * The parameter list must match the generated call in count, order and type, so no parameter
     * can be dropped even though most go unread; a change to the attribute set needs a matching
     * change here.
     */
    @SuppressWarnings("unused")
    public static void setViewBackground(View view, int a1, int a2, int a3, float a4, float a5, float a6, float a7, float a8, float a9, float a10, float a11, Object a12, Object a13, Object a14, int a15, int a16, Object a17, Object a18, float a19, float a20, float a21, float a22, float a23, float a24, float a25, float a26, float a27, float a28, float a29, int a30, Object a31, int a32, float a33, float a34, float a35, float a36, float a37, float a38, float a39, float a40, Object a41, Object a42, Object a43, int a44, int a45, Object a46, Object a47, float a48, float a49, float a50, float a51, float a52, float a53, float a54, float a55, float a56, float a57, float a58, int a59, Object a60, int a61, float a62, float a63, float a64, float a65, float a66, float a67, float a68, float a69, Object a70, Object a71, Object a72, int a73, int a74, Object a75, Object a76, float a77, float a78, float a79, float a80, float a81, float a82, float a83, float a84, float a85, float a86, float a87, int a88, Object a89, int a90, float a91, float a92, float a93, float a94, float a95, float a96, float a97, float a98, Object a99, Object a100, Object a101, int a102, int a103, Object a104, Object a105, float a106, float a107, float a108, float a109, float a110, float a111, float a112, float a113, float a114, float a115, float a116, int a117, Object a118, int a119, float a120, float a121, float a122, float a123, float a124, float a125, float a126, float a127, Object a128, Object a129, Object a130, int a131, int a132, Object a133, Object a134, float a135, float a136, float a137, float a138, float a139, float a140, float a141, float a142, float a143, float a144, float a145, int a146, Object a147, int a148, float a149, float a150, float a151, float a152, float a153, float a154, float a155, float a156, Object a157, Object a158, Object a159, int a160, int a161, Object a162, Object a163, float a164, float a165, float a166, float a167, float a168, float a169, float a170, float a171, float a172, float a173, float a174, int a175, Object a176, int a177, float a178, float a179, float a180, float a181, float a182, float a183, float a184, float a185, Object a186, Object a187, Object a188, int a189, int a190, Object a191, Object a192, float a193, float a194, float a195, float a196, float a197, float a198, float a199, float a200, float a201, float a202, float a203, Object a204, Object a205, Object a206, Object a207, Object a208, Object a209, Object a210) {
        // A null view ends the call before any drawable is made, so binding a missing view does
        // nothing.
        if (view == null) return;
        GradientDrawable drawable = new GradientDrawable();
        // a1 uses GradientDrawable's shape constants (0 rectangle, 1 oval, 2 line, 3 ring).
        drawable.setShape(a1 >= 0 && a1 <= 3 ? a1 : GradientDrawable.RECTANGLE);
        // a2 is a packed ARGB colour int; 0 gives a fully transparent fill, not a missing one.
        drawable.setColor(a2);
        // A zero or negative radius keeps square corners; a positive value is in dp and is turned
        // into pixels for the device first, so 8 means 8 dp whatever the screen density.
        if (a7 > 0f) drawable.setCornerRadius(DisplayUtils.dpToPx(a7));
        // Each call sets a new drawable, so a background set earlier by other code is replaced,
        // not merged.
        view.setBackground(drawable);
    }
}
