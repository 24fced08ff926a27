/*
 * Parcelable data holder for one sticker entry: its name, folder, icon, image count, type, zip
 * name, back thumbnail and two flags. writeToParcel and the Parcel constructor must handle the
 * fields in exactly the same order, with each of the two booleans stored as a single byte. CREATOR
 * lets Android rebuild instances from a parcel.
 */
package com.privoza.networklibs.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ListSticker  implements Parcelable {
    private String name;
    private String folder;
    private String icon;
    private int totalImage;
    /**
     * One value, reached through both getType/setType and getTypeSticker/setTypeSticker.
     */
    private String type;
    private boolean isAssetFile = false;
    private String thumbBack;
    private String zipName;
    private boolean isUnlock = false;

    /**
     * Takes isUnlock before thumbBack and zipName, which differs from the field and parcel order,
     * so callers must follow this signature's order.
     */
    public ListSticker(String name, String folder, String icon, int totalImage, String type, boolean isAssetFile, boolean isUnlock, String thumbBack, String zipName) {
        this.name = name;
        this.folder = folder;
        this.icon = icon;
        this.totalImage = totalImage;
        this.type = type;
        this.isAssetFile = isAssetFile;
        this.isUnlock = isUnlock;
        this.thumbBack = thumbBack;
        this.zipName = zipName;
    }

    /**
     * Must read in the same order that writeToParcel writes; any mismatch shifts every later
     * value. Any nonzero byte reads as true.
     */
    public ListSticker(Parcel in) {
        name = in.readString();
        folder = in.readString();
        icon = in.readString();
        totalImage = in.readInt();
        type = in.readString();
        isAssetFile = in.readByte() != 0;
        thumbBack = in.readString();
        zipName = in.readString();
        isUnlock = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field by name to unparcel ListSticker objects; newArray
     * only allocates an empty array of the requested size.
     */
    public static final Creator<ListSticker> CREATOR = new Creator<ListSticker>() {
        @Override
        public ListSticker createFromParcel(Parcel in) {
            return new ListSticker(in);
        }

        @Override
        public ListSticker[] newArray(int size) {
            return new ListSticker[size];
        }
    };

    public String getThumbBack() {
        return thumbBack;
    }

    public void setThumbBack(String thumbBack) {
        this.thumbBack = thumbBack;
    }

    /**
     * Leaves thumbBack and zipName null and both flags false.
     */
    public ListSticker(String name, String folder, String icon, int totalImage, String type) {
        this.name = name;
        this.folder = folder;
        this.icon = icon;
        this.totalImage = totalImage;
        this.type = type;
    }

    /**
     * Every field keeps its default: null strings, zero image count and false flags.
     */
    public ListSticker() {
    }

    public boolean isAssetFile() {
        return isAssetFile;
    }

    public void setAssetFile(boolean assetFile) {
        isAssetFile = assetFile;
    }

    public String getTypeSticker() {
        return type;
    }

    public void setTypeSticker(String typeSticker) {
        this.type = typeSticker;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotalImage() {
        return totalImage;
    }

    public void setTotalImage(int totalImage) {
        this.totalImage = totalImage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getZipName() {
        return zipName;
    }

    public void setZipName(String zipName) {
        this.zipName = zipName;
    }

    public boolean isUnlock() {
        return isUnlock;
    }

    public void setUnlock(boolean unlock) {
        isUnlock = unlock;
    }

    /**
     * Zero reports that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(folder);
        dest.writeString(icon);
        dest.writeInt(totalImage);
        dest.writeString(type);
        dest.writeByte((byte) (isAssetFile ? 1 : 0));
        dest.writeString(thumbBack);
        dest.writeString(zipName);
        dest.writeByte((byte) (isUnlock ? 1 : 0));
    }
}
