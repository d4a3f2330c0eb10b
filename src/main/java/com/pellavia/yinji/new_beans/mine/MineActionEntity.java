package com.pellavia.yinji.new_beans.mine;

/**
 * An entry of the mine tab's menus: itemType picks the row layout (101 order row, 102/103 list
 * row), dataType is the MineTask it opens.
 */
public class MineActionEntity {
    private final int itemType;
    private final int dataType;
    private final int imgRes;
    private final String titleStr;

    public MineActionEntity(int itemType, int dataType, int imgRes, String titleStr) {
        this.itemType = itemType;
        this.dataType = dataType;
        this.imgRes = imgRes;
        this.titleStr = titleStr;
    }

    public int getItemType() {
        return itemType;
    }

    public int getDataType() {
        return dataType;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getTitleStr() {
        return titleStr;
    }
}
