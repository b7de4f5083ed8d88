/*
 * Holds one set of navigation readings (coordinates, speed, course, two long time values,
 * satellite and accuracy figures, integer status codes, and altitude, slope and distance values
 * each paired with a validity flag, plus magnetic and text fields) as an Android Parcelable model
 * that can cross process boundaries. An instance is built in one of two ways: through the
 * base-model constructors, which stamp protocol ID 1020, or from a Parcel through CREATOR.
 * writeToParcel writes the base model's data first and then these thirty fields in one fixed
 * order. The Parcel constructor and readFromParcel read the fields back in that same order, so
 * these lists must change together. All state is plain fields with getters and setters and no
 * synchronisation.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class RspDrPoisInfo extends NaviBaseModel {

   /**
    * Longitude, latitude and moveDist are doubles written with writeDouble, while the other
    * numeric fields are float, int or long, and each must keep its matching Parcel read and write
    * method or every later field is misread.
    */
   private double longitude;
   private double latitude;
   private float speed;
   private float course;
   private long time;
   private long timeStamp;
   /**
    * This field, latitudeEW and gpsStatus start as empty strings. The Parcel constructor replaces
    * them with whatever was written, which may be null. magneticDecDir, gpgga and gprmc have no
    * initialiser and start as null.
    */
   private String latitudeNS = "";
   private String latitudeEW = "";
   private int satNum;
   private float hdop;
   private String gpsStatus = "";
   private float posAcc;
   private float courseAcc;
   private float speedAcc;
   private int drStatus;
   private int moveStatus;
   /**
    * Each validity flag is parcelled just before its value. A false flag neither clears nor skips
    * the value: both sides always transfer it, so readers must consult the flag to know whether
    * the number means anything.
    */
   private boolean isDeltaAltValid;
   private float deltaAlt;
   private boolean isDeltaAltAccValid;
   private float deltaAltAcc;
   private boolean isSlopeValueValid;
   private float slopeValue;
   private boolean isSlopeAccValid;
   private float slopeAcc;
   private boolean isMoveDistValid;
   private double moveDist;
   private float magneticDec;
   private String magneticDecDir;
   private String gpgga;
   private String gprmc;
   /**
    * Lets the Parcel framework rebuild this exact type. createFromParcel delegates to the Parcel
    * constructor, and newArray only allocates an array of the given size whose slots are null.
    */
   public static final Parcelable.Creator<RspDrPoisInfo> CREATOR = new Parcelable.Creator<RspDrPoisInfo>() {
      @Override
      public RspDrPoisInfo createFromParcel(Parcel source) {
         return new RspDrPoisInfo(source);
      }

      @Override
      public RspDrPoisInfo[] newArray(int size) {
         return new RspDrPoisInfo[size];
      }
   };

   /**
    * Reads the base model's data through super(in) first, then the thirty fields in exactly the
    * order writeToParcel wrote them. Reading a float where a double was written, or swapping two
    * reads, would shift every later value. This constructor assigns no protocol ID itself;
    * whatever it holds comes from super(in).
    */
   public RspDrPoisInfo(Parcel in) {
      super(in);
      this.longitude = in.readDouble();
      this.latitude = in.readDouble();
      this.speed = in.readFloat();
      this.course = in.readFloat();
      this.time = in.readLong();
      this.timeStamp = in.readLong();
      this.latitudeNS = in.readString();
      this.latitudeEW = in.readString();
      this.satNum = in.readInt();
      this.hdop = in.readFloat();
      this.gpsStatus = in.readString();
      this.posAcc = in.readFloat();
      this.courseAcc = in.readFloat();
      this.speedAcc = in.readFloat();
      this.drStatus = in.readInt();
      this.moveStatus = in.readInt();
      this.isDeltaAltValid = in.readBoolean();
      this.deltaAlt = in.readFloat();
      this.isDeltaAltAccValid = in.readBoolean();
      this.deltaAltAcc = in.readFloat();
      this.isSlopeValueValid = in.readBoolean();
      this.slopeValue = in.readFloat();
      this.isSlopeAccValid = in.readBoolean();
      this.slopeAcc = in.readFloat();
      this.isMoveDistValid = in.readBoolean();
      this.moveDist = in.readDouble();
      this.magneticDec = in.readFloat();
      this.magneticDecDir = in.readString();
      this.gpgga = in.readString();
      this.gprmc = in.readString();
   }

   /**
    * Starts from a fresh NaviBaseModel, so the base data begins at that class's defaults, apart
    * from the protocol ID set in the delegated constructor.
    */
   public RspDrPoisInfo() {
      this(new NaviBaseModel());
   }

   /**
    * Copies base info from the given model, then sets protocol ID 1020. Because setProtocolID runs
    * last, 1020 stands even if the copy step set another ID. All thirty own fields keep their Java
    * defaults or initialisers until set.
    */
   public RspDrPoisInfo(NaviBaseModel base) {
      super();
      this.copyBaseInfo(base);
      this.setProtocolID(1020);
   }

   public double getLongitude() {
      return this.longitude;
   }

   public void setLongitude(double longitude) {
      this.longitude = longitude;
   }

   public double getLatitude() {
      return this.latitude;
   }

   public void setLatitude(double latitude) {
      this.latitude = latitude;
   }

   public float getSpeed() {
      return this.speed;
   }

   public void setSpeed(float speed) {
      this.speed = speed;
   }

   public float getCourse() {
      return this.course;
   }

   public void setCourse(float course) {
      this.course = course;
   }

   public long getTime() {
      return this.time;
   }

   public void setTime(long time) {
      this.time = time;
   }

   public long getTimeStamp() {
      return this.timeStamp;
   }

   public void setTimeStamp(long timeStamp) {
      this.timeStamp = timeStamp;
   }

   public String getLatitudeNS() {
      return this.latitudeNS;
   }

   public void setLatitudeNS(String latitudeNS) {
      this.latitudeNS = latitudeNS;
   }

   public String getLatitudeEW() {
      return this.latitudeEW;
   }

   public void setLatitudeEW(String latitudeEW) {
      this.latitudeEW = latitudeEW;
   }

   public int getSatNum() {
      return this.satNum;
   }

   public void setSatNum(int satNum) {
      this.satNum = satNum;
   }

   public float getHdop() {
      return this.hdop;
   }

   public void setHdop(float hdop) {
      this.hdop = hdop;
   }

   public String getGpsStatus() {
      return this.gpsStatus;
   }

   public void setGpsStatus(String gpsStatus) {
      this.gpsStatus = gpsStatus;
   }

   public float getPosAcc() {
      return this.posAcc;
   }

   public void setPosAcc(float posAcc) {
      this.posAcc = posAcc;
   }

   public float getCourseAcc() {
      return this.courseAcc;
   }

   public void setCourseAcc(float courseAcc) {
      this.courseAcc = courseAcc;
   }

   public float getSpeedAcc() {
      return this.speedAcc;
   }

   public void setSpeedAcc(float speedAcc) {
      this.speedAcc = speedAcc;
   }

   public int getDrStatus() {
      return this.drStatus;
   }

   public void setDrStatus(int drStatus) {
      this.drStatus = drStatus;
   }

   public int getMoveStatus() {
      return this.moveStatus;
   }

   public void setMoveStatus(int moveStatus) {
      this.moveStatus = moveStatus;
   }

   public boolean isDeltaAltValid() {
      return this.isDeltaAltValid;
   }

   public void setDeltaAltValid(boolean deltaAltValid) {
      this.isDeltaAltValid = deltaAltValid;
   }

   public float getDeltaAlt() {
      return this.deltaAlt;
   }

   public void setDeltaAlt(float deltaAlt) {
      this.deltaAlt = deltaAlt;
   }

   public boolean isDeltaAltAccValid() {
      return this.isDeltaAltAccValid;
   }

   public void setDeltaAltAccValid(boolean deltaAltAccValid) {
      this.isDeltaAltAccValid = deltaAltAccValid;
   }

   public float getDeltaAltAcc() {
      return this.deltaAltAcc;
   }

   public void setDeltaAltAcc(float deltaAltAcc) {
      this.deltaAltAcc = deltaAltAcc;
   }

   public boolean isSlopeValueValid() {
      return this.isSlopeValueValid;
   }

   public void setSlopeValueValid(boolean slopeValueValid) {
      this.isSlopeValueValid = slopeValueValid;
   }

   public float getSlopeValue() {
      return this.slopeValue;
   }

   public void setSlopeValue(float slopeValue) {
      this.slopeValue = slopeValue;
   }

   public boolean isSlopeAccValid() {
      return this.isSlopeAccValid;
   }

   public void setSlopeAccValid(boolean slopeAccValid) {
      this.isSlopeAccValid = slopeAccValid;
   }

   public float getSlopeAcc() {
      return this.slopeAcc;
   }

   public void setSlopeAcc(float slopeAcc) {
      this.slopeAcc = slopeAcc;
   }

   public boolean isMoveDistValid() {
      return this.isMoveDistValid;
   }

   public void setMoveDistValid(boolean moveDistValid) {
      this.isMoveDistValid = moveDistValid;
   }

   public double getMoveDist() {
      return this.moveDist;
   }

   public void setMoveDist(double moveDist) {
      this.moveDist = moveDist;
   }

   public float getMagneticDec() {
      return this.magneticDec;
   }

   public void setMagneticDec(float magneticDec) {
      this.magneticDec = magneticDec;
   }

   public String getMagneticDecDir() {
      return this.magneticDecDir;
   }

   public void setMagneticDecDir(String magneticDecDir) {
      this.magneticDecDir = magneticDecDir;
   }

   public String getGpgga() {
      return this.gpgga;
   }

   public void setGpgga(String gpgga) {
      this.gpgga = gpgga;
   }

   public String getGprmc() {
      return this.gprmc;
   }

   public void setGprmc(String gprmc) {
      this.gprmc = gprmc;
   }

   /**
    * Returns 0 because none of the fields is a file descriptor.
    */
   @Override
   public int describeContents() {
      return 0;
   }

   /**
    * The base data goes first, then the fields; this sequence is the layout shared with the Parcel
    * constructor and readFromParcel. For example, inserting a float after speed here but not in
    * the readers would make course read that new value, and every field after it would shift by
    * one slot.
    */
   @Override
   public void writeToParcel(Parcel dest, int flags) {
      super.writeToParcel(dest, flags);
      dest.writeDouble(this.longitude);
      dest.writeDouble(this.latitude);
      dest.writeFloat(this.speed);
      dest.writeFloat(this.course);
      dest.writeLong(this.time);
      dest.writeLong(this.timeStamp);
      // writeString accepts null, so the text fields that start as null parcel without error and
      // arrive as null on the other side.
      dest.writeString(this.latitudeNS);
      dest.writeString(this.latitudeEW);
      dest.writeInt(this.satNum);
      dest.writeFloat(this.hdop);
      dest.writeString(this.gpsStatus);
      dest.writeFloat(this.posAcc);
      dest.writeFloat(this.courseAcc);
      dest.writeFloat(this.speedAcc);
      dest.writeInt(this.drStatus);
      dest.writeInt(this.moveStatus);
      // Booleans are written with writeBoolean, so the readers must call readBoolean at the same
      // position or the following float is misread.
      dest.writeBoolean(this.isDeltaAltValid);
      dest.writeFloat(this.deltaAlt);
      dest.writeBoolean(this.isDeltaAltAccValid);
      dest.writeFloat(this.deltaAltAcc);
      dest.writeBoolean(this.isSlopeValueValid);
      dest.writeFloat(this.slopeValue);
      dest.writeBoolean(this.isSlopeAccValid);
      dest.writeFloat(this.slopeAcc);
      dest.writeBoolean(this.isMoveDistValid);
      dest.writeDouble(this.moveDist);
      dest.writeFloat(this.magneticDec);
      dest.writeString(this.magneticDecDir);
      dest.writeString(this.gpgga);
      dest.writeString(this.gprmc);
   }

   /**
    * Refills only this class's thirty fields and reads nothing for the base model. The source must
    * therefore already be positioned at the first of these fields, and reading follows the same
    * order as writeToParcel.
    */
   public void readFromParcel(Parcel source) {
      this.longitude = source.readDouble();
      this.latitude = source.readDouble();
      this.speed = source.readFloat();
      this.course = source.readFloat();
      this.time = source.readLong();
      this.timeStamp = source.readLong();
      this.latitudeNS = source.readString();
      this.latitudeEW = source.readString();
      this.satNum = source.readInt();
      this.hdop = source.readFloat();
      this.gpsStatus = source.readString();
      this.posAcc = source.readFloat();
      this.courseAcc = source.readFloat();
      this.speedAcc = source.readFloat();
      this.drStatus = source.readInt();
      this.moveStatus = source.readInt();
      this.isDeltaAltValid = source.readBoolean();
      this.deltaAlt = source.readFloat();
      this.isDeltaAltAccValid = source.readBoolean();
      this.deltaAltAcc = source.readFloat();
      this.isSlopeValueValid = source.readBoolean();
      this.slopeValue = source.readFloat();
      this.isSlopeAccValid = source.readBoolean();
      this.slopeAcc = source.readFloat();
      this.isMoveDistValid = source.readBoolean();
      this.moveDist = source.readDouble();
      this.magneticDec = source.readFloat();
      this.magneticDecDir = source.readString();
      this.gpgga = source.readString();
      this.gprmc = source.readString();
   }

   /**
    * Lists every own field as name=value, with null strings printed as null. It then nests the
    * base model's toString and closes the brace, producing for example
    * RspDrPoisInfo{longitude=1.0, ..., gprmc=null, {base=...}; }.
    */
   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("RspDrPoisInfo{").append("longitude=").append(this.longitude).append(", latitude=").append(this.latitude).append(", speed=").append(this.speed).append(", course=").append(this.course).append(", time=").append(this.time).append(", timeStamp=").append(this.timeStamp).append(", latitudeNS=").append(this.latitudeNS).append(", latitudeEW=").append(this.latitudeEW).append(", satNum=").append(this.satNum).append(", hdop=").append(this.hdop).append(", gpsStatus=").append(this.gpsStatus).append(", posAcc=").append(this.posAcc).append(", courseAcc=").append(this.courseAcc).append(", speedAcc=").append(this.speedAcc).append(", drStatus=").append(this.drStatus).append(", moveStatus=").append(this.moveStatus).append(", isDeltaAltValid=").append(this.isDeltaAltValid).append(", deltaAlt=").append(this.deltaAlt).append(", isDeltaAltAccValid=").append(this.isDeltaAltAccValid).append(", deltaAltAcc=").append(this.deltaAltAcc).append(", isSlopeValueValid=").append(this.isSlopeValueValid).append(", slopeValue=").append(this.slopeValue).append(", isSlopeAccValid=").append(this.isSlopeAccValid).append(", slopeAcc=").append(this.slopeAcc).append(", isMoveDistValid=").append(this.isMoveDistValid).append(", moveDist=").append(this.moveDist).append(", magneticDec=").append(this.magneticDec).append(", magneticDecDir=").append(this.magneticDecDir).append(", gpgga=").append(this.gpgga).append(", gprmc=").append(this.gprmc).append(", ").append("{base=").append(super.toString()).append("}; ").append('}');
      return builder.toString();
   }
}
