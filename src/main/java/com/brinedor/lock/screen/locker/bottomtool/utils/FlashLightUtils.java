package com.brinedor.lock.screen.locker.bottomtool.utils;

import android.hardware.Camera;

/**
 * Torch on and off through the camera's flash mode.
 */
public class FlashLightUtils {

    /**
     * The camera's flash mode, or FLASH_MODE_OFF when it has none.
     */
    public static String getCameraState(Camera camera) {
        String mode = camera.getParameters().getFlashMode();
        return mode != null ? mode : Camera.Parameters.FLASH_MODE_OFF;
    }

    public static void flashLightOn(Camera.Parameters param, Camera camera) {
        param.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(param);
        camera.startPreview();
    }

    public static void flashLightOff(Camera.Parameters param, Camera camera) {
        param.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(param);
        camera.stopPreview();
    }
}
