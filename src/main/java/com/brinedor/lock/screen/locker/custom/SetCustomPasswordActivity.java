/*
 * Lists the available custom password styles and opens the photo picker for a chosen style. Styles
 * come from PasswordStyleManager into a grid adapter whose click listener is built around this
 * activity. An EventBus message refreshes the list when a custom password changes.
 */
package com.brinedor.lock.screen.locker.custom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.locker.pattern.DensityUtils;
import com.brinedor.lock.screen.utils.Constants;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetCustomPasswordActivity extends AppCompatActivity {

    private ListView styleList;
    private PasswordStyleGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_custom_password);

        // Registered here and unregistered in onDestroy, so events only reach a live activity.
        EventBus.getDefault().register(this);

        styleList = (ListView)this.findViewById(R.id.list_customer_style);

        //read style info
        loadStyles();

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void loadStyles(){

        ArrayList<PasswordStyleModel> styles = PasswordStyleManager.getInstance().getStyles();

        adapter = new PasswordStyleGridAdapter(this,styles);
        adapter.setOnStyleClickListener(new CustomPasswordStyleListener(this));

        styleList.setAdapter(adapter);

    }

    /**
     * Delivered on the main thread, so the adapter can be notified directly; any other String
     * message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg){
        if(msg.equals(Constants.MSG_PWD_CUSTOM_UPDATED)){
            if(adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    void openPhotoSelector(PasswordStyleModel model){
        if(model == null){
            return;
        }

            // A style with no layout opens nothing; otherwise its image count and id become the
            // extras that PasswordPhotoSelectorActivity reads back.
            com.brinedor.lock.screen.locker.compose.ComposeInfo layout = PasswordStyleManager.getInstance().getStyleLayout(model.styleId);
            if (layout != null) {
                Intent in = new Intent(this, PasswordPhotoSelectorActivity.class);

                in.putExtra("SelectedComposeInfoImageCount", layout.imageCount);
                in.putExtra("SelectedStyleId", model.styleId);

                startActivity(in);
            }
    }


}
