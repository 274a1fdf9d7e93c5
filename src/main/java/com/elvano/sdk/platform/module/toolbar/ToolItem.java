/*
 * Serializable value holder for one toolbar tool: key, name, URL, enabled flag, priority, MD5
 * text, a file and a temp file, and a state that has only a getter. compareTo orders tools by
 * ascending priority.
 */
package com.elvano.sdk.platform.module.toolbar;

import java.io.File;
import java.io.Serializable;

public class ToolItem implements Serializable, Comparable<ToolItem> {

    /**
     * A fixed serialVersionUID keeps already serialized items readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 3534813621291323387L;

    private String key;

    private String name;

    private String url;

    private boolean enabled;

    /**
     * This class has no setter for state, so an item built through the setters returns null from
     * getState.
     */
    private ToolBarState state;

    private int priority;

    private String md5;

    private File file;

    private File tempFile;

    
    public void setFile(File file) {
        this.file = file;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTempFile(File tempFile) {
        this.tempFile = tempFile;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getMd5() {
        return md5;
    }

    public String getName() {
        return name;
    }

    @Override
    public int compareTo(ToolItem another) {
        return compareByPriority(another);
    }

    /**
     * Ascending order: priorities 3 and 7 give -4, so the 3 comes first.
     */
    public int compareByPriority(ToolItem another) {
        return priority - another.priority;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getPriority() {
        return priority;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public File getFile() {
        return file;
    }

    public File getTempFile() {
        return tempFile;
    }

    public ToolBarState getState() {
        return state;
    }


}
