/*
 * One cell of the custom password style list, showing a style's thumbnail and a use icon when that
 * style is the active custom password. setModel loads the thumbnail and checks preferences. Taps
 * on the thumbnail go to a StyleItemClickListener built around this view, which can read the bound
 * model through getModel.
 */
package com.brinedor.lock.screen.locker.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.utils.Constants;
import com.brinedor.lock.screen.utils.FileUtils;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

public class PasswordStyleItemView extends RelativeLayout {

    private SimpleDraweeView thumbView;
    private ImageView useIcon;
    private PasswordStyleModel model;

    StyleSelectListener itemListener;

    public PasswordStyleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public PasswordStyleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PasswordStyleItemView(Context context) {
        super(context);
        initView();
    }

    public void setItemLisener(StyleSelectListener listener){
        itemListener = listener;
    }

    private void initView(){
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_cus_password_style_item,this,true);

        thumbView = (SimpleDraweeView) findViewById(R.id.img_thumb);
        useIcon = (ImageView) findViewById(R.id.img_use);

        thumbView.setOnClickListener(new StyleItemClickListener(this));
    }

    /**
     * A null model leaves both the thumbnail and the icon as they were.
     */
    public void setModel(PasswordStyleModel model){
        this.model = model;
        if(this.model != null){

            loadThumb(thumbView,this.model);

            // The icon is only updated when the saved password type is the custom one. It shows
            // when the saved CurrentPasswordMode equals this model's styleId and hides otherwise.
            String pwdType = PreferencesUtils.getString(Constants.PWD_TYPE, Constants.PWD_TYPE_NONE, getContext());
            if(pwdType.equals(Constants.PWD_TYPE_CUSTOM)){
                int styleId = PreferencesUtils.getInt(getContext(),Constants.CurrentPasswordMode,0);
                if(styleId == this.model.styleId){
                    useIcon.setVisibility(View.VISIBLE);
                }else{
                    useIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The image_loader_url tag remembers the last path loaded, so rebinding the same model skips
     * building a new controller. Passing the old controller lets Fresco reuse it.
     */
    private static void loadThumb(SimpleDraweeView view ,PasswordStyleModel model){
        if(view != null && model != null){
            Object tag = view.getTag(R.id.image_loader_url);
            if(tag == null || (tag != null && !tag.equals(model.thumbPath))) {
                view.setTag(R.id.image_loader_url, model.thumbPath);
                DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(FileUtils.getAssetUriFromPath(model.thumbPath)).setOldController(view.getController()).build();
                view.setController(controller);
            }
        }else{
            view.setImageBitmap(null);
        }

    }

    public PasswordStyleModel getModel(){
        return this.model;
    }
}
