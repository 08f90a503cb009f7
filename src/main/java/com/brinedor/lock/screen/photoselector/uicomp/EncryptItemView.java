/*
 * Draws one selectable photo tile: an inflated layout with a checkbox, a full-size center-cropped
 * image, a centered number label and a bottom-right checked badge. As an Observer, it updates one
 * part for each change code passed to onChanged and reads the current state from its item field,
 * so item must be set before any notification arrives. Checkbox taps flow back into the item
 * through CheckedChangeListener.
 */
package com.brinedor.lock.screen.photoselector.uicomp;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.photoselector.util.PhotoSelectorHelper;

public class EncryptItemView extends RelativeLayout implements Observer {

    RecycleableImageView imageView;

    private CheckBox checkBox;

    private TextView numberText;
    private FrameLayout badgeView;

    public EncryptItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's children here and returns this
        // view itself, so rootView and this are the same container.
        ViewGroup rootView = (ViewGroup) View.inflate(getContext(), R.layout.view_encryptitem, this);
        imageView = new RecycleableImageView(getContext());
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The image is added after the inflated children, so it draws above them; the number label
        // and the badge are added later still and draw above the image.
        rootView.addView(imageView, imageParams);


        checkBox = (CheckBox) rootView.findViewById(R.id.checkBox1);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
        if (numberText == null) {
            numberText = new TextView(getContext());
            FrameLayout.LayoutParams np = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            np.gravity = Gravity.CENTER;
            numberText.setGravity(Gravity.CENTER);
            numberText.setTextAppearance(getContext(), R.style.MaskNumberAppearance);
            numberText.setLayoutParams(np);
            addView(numberText);
        }
        if (badgeView == null) {
            badgeView = new FrameLayout(getContext());
            FrameLayout.LayoutParams np = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            np.gravity = Gravity.CENTER;
            badgeView.setLayoutParams(np);

            ImageView bi = new ImageView(getContext());
            // The badge is a 20dp square; at density 3.0 that is 60px per side.
            FrameLayout.LayoutParams bp = new FrameLayout.LayoutParams(dipToPx(getContext(), 20), dipToPx(getContext(), 20));
            bp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            bi.setBackgroundResource(R.drawable.photo_checked);
            bi.setLayoutParams(bp);
            badgeView.addView(bi);
            addView(badgeView);
        }
    }

    private static int dipToPx(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 20dp at density 2.625 gives
        // 52.5 + 0.5 = 53.
        return (int) (dipValue * scale + 0.5f);
    }

    public void prepare() {
        if (PhotoSelectorHelper.isEnabled(getContext())) {
        }
    }

    // type: 1 selection state, 2 number, 3 checked badge
    @Override
    public void onChanged(int type,Object param){
        // param is ignored, and any code other than 1, 2 or 3 leaves the view unchanged.
        if (type == 1) {
            if (item.isSelectable()) {
                checkBox.setVisibility(VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the checkbox's space, so the tile's layout does
                // not shift.
                checkBox.setVisibility(INVISIBLE);
            }
            // setChecked notifies CheckedChangeListener only when the state actually changes, and
            // that listener then writes back the value just read from the item.
            checkBox.setChecked(item.isSelected());
        } else if (type == 2) {
            if (item.hasNumber()) {
                numberText.setText(String.format("%d", item.getNumber()));
                numberText.setVisibility(View.VISIBLE);
            } else {
                numberText.setVisibility(View.INVISIBLE);
            }
        } else if (type == 3) {
            if (item.isMarked()) {
                badgeView.setVisibility(View.VISIBLE);
            } else {
                badgeView.setVisibility(View.INVISIBLE);
            }
        }
    }

    SelectableItem item;
}
