/*
 * Connects ActivitySetting's layout to its fields and handlers. The constructor finds the switch
 * and toolbar by id and stores them in the target's fields. It then attaches listeners that
 * forward the switch's checked changes, and clicks on three rows, to the matching annotated
 * methods. Each view with a listener is also kept here so unbind can detach it, after which the
 * target's fields and this binding's references are nulled.
 */
package com.brinedor.lock.screen.activitys;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinedor.lock.screen.R;
import com.kyleduo.switchbutton.SwitchButton;

public class ActivitySetting_ViewBinding<T extends ActivitySetting> implements Unbinder {

    /**
     * Null after unbind; unbind uses this to reject a second call with IllegalStateException.
     */
    protected T target;

    private View switchButtonView;
    private View removeSystemLockView;
    private View notificationView;
    private View quickAppEditView;

    public ActivitySetting_ViewBinding(final T target, View view) {
        this.target = target;

        View switchId;
        // findRequiredView throws when the layout lacks the id and names the field and method in
        // the message. A layout change therefore fails at bind time rather than later with a null
        // field.
        switchId = Utils.findRequiredView(view, R.id.setting_switch_button_activate_locker, "field 'switchButtonActiveLocker' and method 'onCheckChangeActivateLocker'");
        target.switchButtonActiveLocker = Utils.castView(switchId, R.id.setting_switch_button_activate_locker, "field 'switchButtonActiveLocker'", SwitchButton.class);
        switchButtonView = switchId;
        ((CompoundButton) switchId).setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                target.onCheckChangeActivateLocker(isChecked);
            }
        });

        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View removeLockId;
        removeLockId = Utils.findRequiredView(view, R.id.layout_setting_remove_system_lock, "method 'onClickRemoveSystemLock'");
        removeSystemLockView = removeLockId;
        // DebouncingOnClickListener drops repeat clicks that arrive before the main thread
        // re-enables it, so a quick double tap runs the handler once.
        removeSystemLockView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRemoveSystemLock();
            }
        });

        View smartNoticeId;
        smartNoticeId = Utils.findRequiredView(view, R.id.layout_app_notice, "method 'onClickNotification'");
        notificationView = smartNoticeId;
        notificationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickNotification();
            }
        });
        View quickLaunchAppId;
        quickLaunchAppId = Utils.findRequiredView(view, R.id.layout_quick_app_edit, "method 'onClickQuickLaunchApps'");
        quickAppEditView = quickLaunchAppId;
        quickAppEditView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickQuickLaunchApps();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.switchButtonActiveLocker = null;
        target.toolbar = null;

        ((CompoundButton) switchButtonView).setOnCheckedChangeListener(null);
        switchButtonView = null;
        removeSystemLockView.setOnClickListener(null);
        removeSystemLockView = null;
        notificationView.setOnClickListener(null);
        notificationView = null;
        quickAppEditView.setOnClickListener(null);
        quickAppEditView = null;
        this.target = null;
    }
}
