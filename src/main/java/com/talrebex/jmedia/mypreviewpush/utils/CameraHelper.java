/*
 * Wraps the legacy Camera API behind static state that holds one open camera, its id, the chosen
 * fps and the display rotation. calculateDisplayOrientation records the screen degrees and the
 * resulting orientation. The open methods then apply that orientation along with an fps range and
 * a preview size picked from the supported lists. setPreviewCallback must come before
 * startPreviewWithDisplay, since the callback is only attached there. switchCamera reuses the
 * stored degrees, releases the current camera and reopens through openCamera. If
 * calculateDisplayOrientation was never called, cameras open with the default orientation of 90.
 */
package com.talrebex.jmedia.mypreviewpush.utils;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraHelper {
    /**
     * These are the requested preview size. The actual size is whatever chooseOptimalSize picks
     * from the supported list.
     */
    public static final int PREVIEW_WIDTH = 320;
    public static final int PREVIEW_HEIGHT = 240;

    public static final int PREVIEW_FPS = 30;

    /**
     * displayDegrees of -1 means no rotation has been computed yet, and in that case switchCamera
     * keeps the old orientation.
     */
    private static int displayOrientation = 90;
    private static int displayDegrees = -1;
    private static int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * Holds the value from chooseFpsRange, which is scaled by 1000 (30 fps is 30000).
     */
    private static int fps;

    /**
     * Only one camera at a time. The open methods throw while this is non-null, and releaseCamera
     * clears it.
     */
    private static Camera camera;
    private static Camera.PreviewCallback previewCallback;

    /**
     * 计算显示的旋转角度（因为不一定是竖屏，还要考虑旋转和摄像头）
     */
    public static int calculateDisplayOrientation(Activity activity) {
        Camera.CameraInfo info = new Camera.CameraInfo();
	// Reads the stored cameraId, so call this after that id is set.
	Camera.getCameraInfo(cameraId, info);

        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            // An unknown rotation leaves degrees at 0.
            default:
                break;
        }

        // The orientation param represents the clockwise rotation angle that makes the image match the natural orientation of the screen or input surface,
        // relative to the natural orientation of the device.
        // That is, if the rendered image is "upright", the orientation should be 0.

        // For example, suppose a device has a naturally tall screen. The back-facing camera sensor is mounted in landscape.
        // You are looking at the screen. If the top side of the camera sensor is aligned with the right edge of the screen in natural orientation, the value should be 90.
        // If the top side of a front-facing camera sensor is aligned with the right of the screen, the value should be 270.
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // 前置摄像头画面是镜像的，需要反向补偿
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        // Both are stored so switchCamera can recompute the orientation for another camera.
        displayOrientation = result;
        displayDegrees = degrees;

        return result;
    }

    /**
     * Sorts the caller's list in place by width, ascending. An empty list throws on get(0).
     * Example with target 320x240 and sizes 176x144, 320x180, 640x480: the best starts as 176x144.
     * Then 320x180 matches the width and is closer in height (60 vs 96), so it becomes the best.
     * By then widthOrHeight is set, so 640x480 is skipped, and the result is 320x180. An exact
     * match returns at once. The "closer on both" branch needs strict gains in both width and
     * height.
     */
    public static Camera.Size chooseOptimalSize(List<Camera.Size> sizes, int width, int height) {
        sortSizes(sizes);

        Camera.Size bestSize = sizes.get(0);
        boolean widthOrHeight = false;
        for (Camera.Size size : sizes) {
            //如果有符合的分辨率，则直接返回
            if ((size.width == width) && (size.height == height)) {
                bestSize = size;
                break;
            } else if (size.width == width) {
                widthOrHeight = true;
                if (Math.abs(bestSize.height - height) > Math.abs(size.height - height)) {
                    bestSize = size;
                }
            } else if (size.height == height){
                widthOrHeight = true;
                if (Math.abs(bestSize.width - width) > Math.abs(size.width - width)) {
                    bestSize = size;
                }
            }else if (!widthOrHeight) {
                    //如果还没有找到宽或高符合的，则寻找宽高都更接近的size
                if (Math.abs(bestSize.width - width) > Math.abs(size.width - width)) {
                    if (Math.abs(bestSize.height - height) > Math.abs(size.height - height)) {
                        bestSize = size;
                    }
                }
            }
        }
        return bestSize;
    }

    /**
     * All values are scaled by 1000. A fixed range equal to the desired value is written into
     * parameters, and the caller must still call setParameters. Otherwise the current range is
     * left as is. A current range of [15000,30000] returns 15000, while a fixed [30000,30000]
     * returns 30000.
     */
    public static int chooseFpsRange(Camera.Parameters parameters, int desiredPreviewFpsScaled) {
        int selectedMinFps = 0;

        List<int[]> supportedFpsRanges = parameters.getSupportedPreviewFpsRange();
        for (int[] fpsRange : supportedFpsRanges) {
            int thisMin = fpsRange[Camera.Parameters.PREVIEW_FPS_MIN_INDEX];
            int thisMax = fpsRange[Camera.Parameters.PREVIEW_FPS_MAX_INDEX];

            if (thisMin == thisMax && thisMin == desiredPreviewFpsScaled) {
                selectedMinFps = thisMin;

                parameters.setPreviewFpsRange(thisMin, thisMax);
                return selectedMinFps;
            }
        }

        int[] range = new int[2];
        parameters.getPreviewFpsRange(range);
        int minFps = range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX];
        int maxFps = range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX];
        selectedMinFps = (minFps == maxFps) ? minFps : (maxFps / 2);
        return selectedMinFps;
    }

    public static int getCameraId() {
        return cameraId;
    }

    public static int getFps() {
        return fps;
    }

    public static int getDisplayOrientation() {
        return displayOrientation;
    }

    /**
     * Returns null when no camera is open.
     */
    public static Camera.Size getPreviewSize2() {
        Camera.Size size = null;
        if (camera != null) {
            size = camera.getParameters().getPreviewSize();
        }
        return size;
    }

    public static void setPreviewCallback(Camera.PreviewCallback previewCallback) {
        CameraHelper.previewCallback = previewCallback;
    }

    public static void openCamera(int cameraId, int fps) {
        if (camera != null) {
            throw new RuntimeException("camera already initialized!");
        }

        camera = Camera.open(cameraId);
        if (camera == null) {
            throw new RuntimeException("Unable to open camera");
        }

        CameraHelper.cameraId = cameraId;

        Camera.Parameters parameters = camera.getParameters();
        // The fps range is only set on the parameters object here. The setParameters call below
        // commits it before applyPreviewSize reads the parameters again.
        CameraHelper.fps = CameraHelper.chooseFpsRange(parameters, fps * 1000);
        parameters.setRecordingHint(true);
        camera.setParameters(parameters);
        applyPreviewSize(camera, PREVIEW_WIDTH, PREVIEW_HEIGHT);
        camera.setDisplayOrientation(displayOrientation);
    }

    /**
     * Tries the first front-facing camera, then falls back to Camera.open() with id 0. The encoder
     * starts with the camera's current preview size before fps or size are applied. Reapplying
     * that same size keeps the two in step when the size is in the supported list.
     */
    public static void openCameraWithEffect(int fps, VideoEncoder videoEncoder) {
        if (camera != null) {
            throw new RuntimeException("camera already initialized!");
        }

        int camId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
	int numCameras = Camera.getNumberOfCameras();
        for (camId = 0; camId < numCameras; ++camId) {
	    Camera.getCameraInfo(camId, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                camera = Camera.open(camId);
                cameraId = camId;
                break;
            }
        }

        if (camera == null) {
            // Camera.open() returns null when there is no back-facing camera, which the check
            // below turns into an exception.
            camera = Camera.open(); // opens first back-facing camera
            cameraId = 0;
        }

        if (camera == null) {
            throw new RuntimeException("Unable to open camera");
        }

        Camera.Parameters parameters = camera.getParameters();

        videoEncoder.start(parameters.getPreviewSize().width, parameters.getPreviewSize().height, 320000, 25);
        CameraHelper.fps = CameraHelper.chooseFpsRange(parameters, fps * 1000);
        parameters.setRecordingHint(true);
        camera.setParameters(parameters);
        applyPreviewSize(camera, parameters.getPreviewSize().width, parameters.getPreviewSize().height);
        camera.setDisplayOrientation(displayOrientation);
    }

    public static void releaseCamera() {
        if (camera != null) {
            // Detaches the callback before stopping the preview. Nulling the field afterwards lets
            // the open methods run again.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public static void applyPreviewSize(Camera camera, int width, int height) {
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
        Camera.Size size = CameraHelper.chooseOptimalSize(supportedPreviewSizes, width, height);
        parameters.setPreviewSize(size.width, size.height);
        camera.setParameters(parameters);
    }

    /**
     * Uses the same formula as calculateDisplayOrientation, but for any id, and stores nothing.
     */
    private static int orientationFor(int id, int degrees) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * Orders by width only. Collections.sort is stable, so sizes with equal widths keep their
     * order.
     */
    private static void sortSizes(List<Camera.Size> sizes) {
        Collections.sort(sizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size lhs, Camera.Size rhs) {
                if (lhs.width > rhs.width) {
                    return 1;
                } else if (lhs.width < rhs.width) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
    }

    /**
     * Starts the preview with no display or callback attached. It does nothing if no camera is
     * open.
     */
    public static void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    public static void startPreviewWithDisplay(SurfaceHolder surfaceHolder) {
        if (camera == null) {
            throw new IllegalStateException("Camera must be set when start preview");
        }

        try {
            // If setPreviewDisplay throws, the error is printed and neither the callback nor the
            // preview starts.
            camera.setPreviewDisplay(surfaceHolder);
            camera.setPreviewCallback(previewCallback);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public static void switchCamera(int id, SurfaceHolder surfaceHolder) {
        if (cameraId == id)
            return;

        cameraId = id;
        // The orientation is recomputed only after calculateDisplayOrientation has stored the
        // degrees.
        if (displayDegrees >= 0) {
            displayOrientation = orientationFor(id, displayDegrees);
        }

        releaseCamera();

        // Reopens at PREVIEW_FPS and the default 320x240 request, whatever the previous camera
        // used.
        openCamera(id, PREVIEW_FPS);
        startPreviewWithDisplay(surfaceHolder);
    }
}
