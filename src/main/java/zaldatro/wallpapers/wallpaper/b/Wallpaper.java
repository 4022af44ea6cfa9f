/*
 * A wallpaper with an id and an image URL, filled by Gson from the JSON list or by FavoritesDb,
 * and passed between screens as a Parcelable.
 */
package zaldatro.wallpapers.wallpaper.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Wallpaper implements Parcelable {

    @Expose
    @SerializedName("id")
    public int wallpaperId;

    @Expose
    @SerializedName("url")
    public String imageUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Compares toString(), which is only the id, so wallpapers with the same id but different
        // URLs are equal. This matches hashCode, which also uses only the id.
        return this == o || o != null && o instanceof Wallpaper &&
                toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        // Folds the id the way Long.hashCode does. For example, id 5 hashes to 5, and id -1 (all
        // 64 bits set once widened) hashes to 0.
        long id = wallpaperId;
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        return String.valueOf(wallpaperId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor: the int first, then the string.
        dest.writeInt(this.wallpaperId);
        dest.writeString(this.imageUrl);
    }

    public Wallpaper() {
    }

    protected Wallpaper(Parcel in) {
        this.wallpaperId = in.readInt();
        this.imageUrl = in.readString();
    }

    public static final Parcelable.Creator<Wallpaper> CREATOR = new Parcelable.Creator<Wallpaper>() {
        @Override
        public Wallpaper createFromParcel(Parcel source) {
            return new Wallpaper(source);
        }

        @Override
        public Wallpaper[] newArray(int size) {
            return new Wallpaper[size];
        }
    };
}
