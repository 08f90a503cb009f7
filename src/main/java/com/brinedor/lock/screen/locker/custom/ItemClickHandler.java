package com.brinedor.lock.screen.locker.custom;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.utils.SecretSaveHelpr;

/**
 * The PIN logic of LockNumberView. Each key lights one dot; at the fourth digit the PIN is checked
 * against the stored one, or, when no PIN is stored, asked for a second time and handed to the
 * listener encrypted (spaces and line breaks stripped, the form checkPassword compares with).
 */
class ItemClickHandler implements ItemClickListener {
    static final int PIN_LENGTH = 4;
    final LockNumberView view;

    ItemClickHandler(LockNumberView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(LockNumberButton button) {
        if (view.inputCount >= PIN_LENGTH) {
            return;
        }
        view.indicatorView.select(view.inputCount, button.getValue(), button.getButtonColor());
        view.inputCount++;
        view.inputBuffer = view.inputBuffer + button.getValue();
        view.cancelView.setText(R.string.delete);
        if (view.listener != null) {
            view.listener.onTextChanged(view.inputBuffer);
        }
        if (view.inputCount < PIN_LENGTH) {
            return;
        }

        final String input = view.inputBuffer;
        if (!view.passwordPending) {
            boolean success = view.checkPassword(input);
            if (!success) {
                view.titleView.setText(R.string.number_password_wrong);
                view.indicatorView.startAnimations();
            }
            if (view.listener != null) {
                view.listener.onVerified(success);
            }
        } else if (view.lastInput.length() == 0) {
            view.lastInput = input;
            view.titleView.setText(R.string.number_password_again);
        } else if (view.lastInput.equals(input)) {
            if (view.listener != null) {
                String key = PasswordKeyProvider.get("PASSWORD_KEY");
                view.listener.onPasswordSet(SecretSaveHelpr.encrypt(key, input).replace(" ", "").replace("\n", ""));
            }
        } else {
            view.lastInput = "";
            view.titleView.setText(R.string.number_password_differ);
            view.indicatorView.startAnimations();
        }
        // The fourth dot shows for a moment before the pad is cleared for the next try.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.reset();
            }
        }, 300);
    }
}
