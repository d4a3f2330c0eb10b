package listdata;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** Something that draws from, or keeps, the current list of a multi-type adapter. */
public interface ItemListReceiver {
    void setItems(List<MultiItemEntity> items);
}
