/*
 * Parcelable and Serializable value object describing a projection device: two ints, type and
 * transport, plus four nullable strings. Parceling writes and reads the six fields in one fixed
 * order. equals and hashCode both cover all six fields.
 */
package jallatec.projection;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Objects;

public class ProjectionDevice implements Parcelable, Serializable {
    /**
     * Fields are read in the order writeToParcel writes them: type, transport, name, address,
     * serial, tag. Adding a field means changing both places the same way.
     */
    public static final Creator<ProjectionDevice> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            ProjectionDevice device = new ProjectionDevice();
            device.type = parcel.readInt();
            device.transport = parcel.readInt();
            device.name = parcel.readString();
            device.address = parcel.readString();
            device.serial = parcel.readString();
            device.tag = parcel.readString();
            return device;
        }

        @Override
        public final Object[] newArray(int i) {
            return new ProjectionDevice[i];
        }
    };

    /**
     * Holds only the type int given to its constructor.
     */
    public static final class Builder { public int type; public Builder(int val) {type = val; } }
    public int type;

    public int transport;
    public String name;
    public String address;
    public String serial;
    public String tag;

    /**
     * Leaves both ints at 0 and all strings null; CREATOR starts from this state.
     */
    public ProjectionDevice() {
    }

    public ProjectionDevice(int type, int transport)
    {
        this.type = type;
        this.transport = transport;
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * Compares all six fields, with null-safe string checks. Any object that is a
     * ProjectionDevice, subclasses included, can be equal.
     */
    public final boolean equals(@Nullable Object obj) {
        boolean result;
        if (this == obj) {
            result = true;
        } else {
            if (!(obj instanceof ProjectionDevice)) {
                return false;
            }

            ProjectionDevice other = (ProjectionDevice) obj;
            result = Objects.equals(this.address, other.address) && Objects.equals(Integer.valueOf(this.type), Integer.valueOf(other.type)) && Objects.equals(Integer.valueOf(this.transport), Integer.valueOf(other.transport)) && Objects.equals(this.serial, other.serial) && Objects.equals(this.name, other.name) && Objects.equals(this.tag, other.tag) ? true : false;
        }

        return result;
    }

    /**
     * Hashes the same six fields that equals compares, so equal devices get equal hashes.
     */
    public final int hashCode() {
        return Objects.hash(this.type, this.transport, this.name, this.address, this.serial, this.tag);
    }

    @NonNull
    public final String toString() {
        return "ProjectionDevice: { type: " + this.type + " transport: " + this.transport + " address: " + this.address + " name: " + this.name + " serial: " + this.serial + " tag: " + this.tag + '}';
    }

    /**
     * The flags argument is ignored; the field order must stay in step with CREATOR.
     */
    public final void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeInt(this.type);
        parcel.writeInt(this.transport);
        parcel.writeString(this.name);
        parcel.writeString(this.address);
        parcel.writeString(this.serial);
        parcel.writeString(this.tag);
    }
}
