// Stand-in for Luban: shrinks images above 100 KB (downsampled JPEG) on a background thread and reports each result.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final int IGNORE_SIZE_KB = 100;
    private static final int MAX_SIDE = 1280;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<File> files = new ArrayList<>();
        private String targetDir;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            if (file != null) files.add(file);
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            // Each file runs on its own thread and onStart runs on the calling thread, so results
            // may arrive in any order. The library compresses files one after another and posts
            // onStart to the main thread.
            for (final File file : files) {
                if (listener != null) listener.onStart();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final File result = compress(file);
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) listener.onSuccess(result);
                                }
                            });
                        } catch (final Exception e) {
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) listener.onError(e);
                                }
                            });
                        }
                    }
                }, "luban").start();
            }
        }

        private File compress(File file) throws IOException {
            if ((predicate != null && !predicate.apply(file.getAbsolutePath())) || file.length() <= IGNORE_SIZE_KB * 1024L) {
                return file;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) options.inSampleSize *= 2;
            // The decoded bitmap gets no EXIF rotation here, unlike the library, which rotates
            // JPEGs by their orientation tag.
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (bitmap == null) throw new IOException("Cannot decode " + file);
            File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
            if (!dir.exists() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
            File out = new File(dir, System.currentTimeMillis() + (int) (Math.random() * 1000) + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
            }
            return out;
        }
    }
}
