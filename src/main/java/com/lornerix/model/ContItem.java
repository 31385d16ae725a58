/*
 * Holds one recipe record built from a JSON object, with a getter and setter for each of its seven
 * text fields. It implements Parcelable so the record can be passed in a Bundle or Intent. The
 * Parcel constructor and writeToParcel must handle the fields in the same order.
 */
package com.lornerix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lornerix.R;
import com.lornerix.adapter.BaseAdapter;

import org.json.JSONObject;

/**
 * 内容item
 */
public class ContItem extends BaseAdapter.BaseItem implements Parcelable {
    private String category;
    private String name;
    private String step;
    private String feature;//特性
    private String hint;//提示
    private String spice;//调料
    private String material;//原料

    /**
     * Maps each response key to one field; optString gives an empty string for a missing key
     * instead of throwing.
     */
    public ContItem(JSONObject object) {
        // Both constructors pass the same layout resource id to the base item.
        super(R.layout.fragment_item);
        category = object.optString("type_name");
        name = object.optString("cp_name");
        step = object.optString("zuofa");
        feature = object.optString("texing");
        hint = object.optString("tishi");
        spice = object.optString("tiaoliao");
        material = object.optString("yuanliao");
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getSpice() {
        return spice;
    }

    public void setSpice(String spice) {
        this.spice = spice;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them; reordering either side
     * would shift every value into the wrong field.
     */
    protected ContItem(Parcel in) {
        super(R.layout.fragment_item);
        category = in.readString();
        name = in.readString();
        step = in.readString();
        feature = in.readString();
        hint = in.readString();
        spice = in.readString();
        material = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeString(name);
        dest.writeString(step);
        dest.writeString(feature);
        dest.writeString(hint);
        dest.writeString(spice);
        dest.writeString(material);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the Parcel constructor above.
     */
    public static final Creator<ContItem> CREATOR = new Creator<ContItem>() {
        @Override
        public ContItem createFromParcel(Parcel in) {
            return new ContItem(in);
        }

        @Override
        public ContItem[] newArray(int size) {
            return new ContItem[size];
        }
    };
}
