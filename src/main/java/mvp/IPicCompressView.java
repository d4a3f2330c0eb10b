package mvp;

import java.io.File;

/**
 * A screen that picks a picture: PicCompressPresenter hands it the compressed file.
 */
public interface IPicCompressView extends BaseView {
    void onPicCompressed(String path, File file);
}
