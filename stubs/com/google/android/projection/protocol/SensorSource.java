// Stand-in: part of the small working replacement for the phone-projection receiver library
// (com.google.android.projection, not available), written from its callers; see the class comment.
package com.google.android.projection.protocol;

import android.location.Location;

import com.google.android.projection.proto.EnergyModel;
import com.google.android.projection.proto.Protos;
import com.google.protobuf.ByteString;

/**
 * Stand-in for the receiver library's sensor service (the library is not available). Each report
 * goes to the phone as one SensorReport: the sensor's name, the numeric values and the flags in
 * the order of the report method's parameters, and message payloads as bytes.
 */
public class SensorSource extends GalService {
  private final int[] sensors;
  private final int locationCharacterization;
  private final Protos.FuelType[] fuelTypes;
  private final Protos.EvConnectorType[] evConnectorTypes;

  public SensorSource(int[] sensors, int locationCharacterization, Protos.FuelType[] fuelTypes,
                      Protos.EvConnectorType[] evConnectorTypes) {
    this.sensors = sensors.clone();
    this.locationCharacterization = locationCharacterization;
    this.fuelTypes = fuelTypes;
    this.evConnectorTypes = evConnectorTypes;
  }

  private void report(String sensor, double[] values, boolean[] flags, byte[] data) {
    Protos.SensorReport.Builder report = Protos.SensorReport.newBuilder().setSensor(sensor);
    for (double value : values) {
      report.addValues(value);
    }
    for (boolean flag : flags) {
      report.addFlags(flag);
    }
    if (data != null) {
      report.setData(ByteString.copyFrom(data));
    }
    send(GalCore.SENSOR_REPORT, report.build().toByteArray());
  }

  private void report(String sensor, double... values) {
    report(sensor, values, new boolean[0], null);
  }

  public void reportAccelerometerData(boolean hasX, float x, boolean hasY, float y, boolean hasZ,
                                      float z) {
    report("accelerometer", new double[] {x, y, z}, new boolean[] {hasX, hasY, hasZ}, null);
  }

  public void reportCompassData(int bearing, boolean hasPitch, int pitch, boolean hasRoll,
                                int roll) {
    report("compass", new double[] {bearing, pitch, roll}, new boolean[] {hasPitch, hasRoll}, null);
  }

  public void reportDiagnosticsData(byte[] data) {
    report("diagnostics", new double[0], new boolean[0], data);
  }

  public void reportDrivingStatusData(int drivingStatus) {
    report("driving_status", drivingStatus);
  }

  public void reportEnvironmentData(boolean hasTemperature, float temperature, boolean hasPressure,
                                    float pressure, boolean hasRain, int rain) {
    report("environment", new double[] {temperature, pressure, rain},
        new boolean[] {hasTemperature, hasPressure, hasRain}, null);
  }

  public void reportFuelData(boolean hasFuelRemainingPercent, int fuelRemainingPercent,
                             boolean hasRangeKm, int rangeKm, boolean hasLowFuelWarning,
                             boolean lowFuelWarning) {
    report("fuel", new double[] {fuelRemainingPercent, rangeKm},
        new boolean[] {hasFuelRemainingPercent, hasRangeKm, hasLowFuelWarning, lowFuelWarning},
        null);
  }

  public void reportGearData(int gear) {
    report("gear", gear);
  }

  public void reportGpsSatelliteData(int numberInUse, boolean hasNumberInView, int numberInView,
                                     int[] prns, float[] snrs, boolean[] usedInFix,
                                     float[] azimuths, float[] elevations) {
    int count = prns == null ? 0 : prns.length;
    double[] values = new double[2 + 4 * count];
    values[0] = numberInUse;
    values[1] = numberInView;
    for (int i = 0; i < count; i++) {
      values[2 + 4 * i] = prns[i];
      values[3 + 4 * i] = snrs[i];
      values[4 + 4 * i] = azimuths[i];
      values[5 + 4 * i] = elevations[i];
    }
    boolean[] flags = new boolean[1 + count];
    flags[0] = hasNumberInView;
    for (int i = 0; i < count; i++) {
      flags[1 + i] = usedInFix[i];
    }
    report("gps_satellite", values, flags, null);
  }

  public void reportGyroscopeData(boolean hasX, float x, boolean hasY, float y, boolean hasZ,
                                  float z) {
    report("gyroscope", new double[] {x, y, z}, new boolean[] {hasX, hasY, hasZ}, null);
  }

  public void reportHvacData(boolean hasTargetTemperature, float targetTemperature,
                             boolean hasCurrentTemperature, float currentTemperature) {
    report("hvac", new double[] {targetTemperature, currentTemperature},
        new boolean[] {hasTargetTemperature, hasCurrentTemperature}, null);
  }

  /** Latitude, longitude, accuracy, altitude, speed, bearing, time; flags say which are set. */
  public void reportLocation(Location location) {
    if (location == null) {
      return;
    }
    report("location",
        new double[] {location.getLatitude(), location.getLongitude(), location.getAccuracy(),
            location.getAltitude(), location.getSpeed(), location.getBearing(), location.getTime()},
        new boolean[] {location.hasAccuracy(), location.hasAltitude(), location.hasSpeed(),
            location.hasBearing()},
        null);
  }

  public void reportNightModeData(boolean nightMode) {
    report("night_mode", new double[0], new boolean[] {nightMode}, null);
  }

  public void reportOdometerData(double kmsE1, boolean hasTripKms, double tripKmsE1) {
    report("odometer", new double[] {kmsE1, tripKmsE1}, new boolean[] {hasTripKms}, null);
  }

  public void reportParkingBrakeData(boolean engaged) {
    report("parking_brake", new double[0], new boolean[] {engaged}, null);
  }

  public void reportRpmData(double rpm) {
    report("rpm", rpm);
  }

  public void reportSpeedData(float speed, boolean hasCruiseEngaged, boolean cruiseEngaged,
                              boolean hasCruiseSetSpeed, int cruiseSetSpeed) {
    report("speed", new double[] {speed, cruiseSetSpeed},
        new boolean[] {hasCruiseEngaged, cruiseEngaged, hasCruiseSetSpeed}, null);
  }

  public void reportTirePressureData(float[] tirePressures) {
    double[] values = new double[tirePressures == null ? 0 : tirePressures.length];
    for (int i = 0; i < values.length; i++) {
      values[i] = tirePressures[i];
    }
    report("tire_pressure", values);
  }

  public void reportTrailerData(Protos.TrailerData trailerData) {
    report("trailer", new double[0], new boolean[0], trailerData.toByteArray());
  }

  public void reportVehicleEnergyModelData(EnergyModel.VehicleEnergyModelData data) {
    report("vehicle_energy_model", new double[0], new boolean[0], data.toByteArray());
  }

  @Override
  void onMessage(int type, byte[] payload) {
    GalCore.unknown(this, type);
  }

  @Override
  Protos.ServiceDescriptor.Builder describe() {
    Protos.ServiceDescriptor.Builder descriptor = Protos.ServiceDescriptor.newBuilder()
        .setType("sensor_source").setLocationCharacterization(locationCharacterization);
    for (int sensor : sensors) {
      descriptor.addSensorTypes(sensor);
    }
    for (Protos.FuelType fuelType : fuelTypes) {
      if (fuelType != null) {
        descriptor.addFuelTypes(fuelType);
      }
    }
    for (Protos.EvConnectorType evConnectorType : evConnectorTypes) {
      if (evConnectorType != null) {
        descriptor.addEvConnectorTypes(evConnectorType);
      }
    }
    return descriptor;
  }
}
