/*
 * Pairs a name with a list of FileDetailsEntity.ListBean items.
 */
package com.pellavia.yinji.video.moudle;

import java.util.List;

public class MessageFileDetailsEntity {

    private String name;
    private List<FileDetailsEntity.ListBean> documents;

    /**
     * The accessor pair is named list but reads and writes the documents field.
     */
    public List<FileDetailsEntity.ListBean> getList() {
        return documents;
    }

    public void setList(List<FileDetailsEntity.ListBean> list) {
        this.documents = list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
