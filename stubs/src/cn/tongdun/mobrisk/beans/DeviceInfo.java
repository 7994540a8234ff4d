// Stand-in for the closed TongDun SDK's bean cn.tongdun.mobrisk.beans.DeviceInfo: one field per
// value device.fingerprint.DeviceFingerprint collects; buildJson serializes the fields by
// reflection under their names (the boolean ones also form device_risk_label).
package cn.tongdun.mobrisk.beans;

public class DeviceInfo {
    private String androidId;
    private String gsfId;
    private String drmId;
    private String vbmetaDigest;
    private String adId;
    private int debug;
    private boolean root;
    private boolean xposed;
    private boolean magisk;
    private boolean emulator;
    private String deviceFeature;
    private boolean vpn;
    private boolean fingerprintMismatch;
    private String model;
    private String manufacturer;
    private String osName;
    private String osVersion;
    private String osKernel;
    private String osBuild;
    private String hardware;
    private String product;
    private String brand;
    private String host;
    private String display;
    private String screenResolution;
    private double screenSize;
    private String appDataDir;
    private String appPackage;
    private boolean harmonyOs;
    private String country;
    private String language;
    private String timeZone;
    private String totalMemory;
    private String availableMemory;
    private String lowMemory;
    private String memoryThreshold;
    private String processorCount;
    private String cpuSpeed;
    private String cpuModel;
    private String supportedAbis;
    private String batteryHealth;
    private String batteryStatus;
    private String batteryLevel;
    private String batteryTemperature;
    private String batteryCapacity;
    private String adbEnabled;
    private String developmentSettingsEnabled;
    private String httpProxy;
    private String dataRoaming;
    private String mockLocation;
    private String accessibilityEnabled;
    private String defaultInputMethod;
    private String touchExplorationEnabled;
    private String screenBrightness;
    private String screenOffTimeout;
    private String sensors;
    private String userApps;
    private String systemApps;

    public void setAndroidId(String value) { androidId = value; }
    public void setGsfId(String value) { gsfId = value; }
    public void setDrmId(String value) { drmId = value; }
    public void setVbmetaDigest(String value) { vbmetaDigest = value; }
    public void setAdId(String value) { adId = value; }
    public void setDebug(int value) { debug = value; }
    public void setRoot(boolean value) { root = value; }
    public void setXposed(boolean value) { xposed = value; }
    public void setMagisk(boolean value) { magisk = value; }
    public void setEmulator(boolean value) { emulator = value; }
    public void setDeviceFeature(String value) { deviceFeature = value; }
    public void setVpn(boolean value) { vpn = value; }
    public void setFingerprintMismatch(boolean value) { fingerprintMismatch = value; }
    public void setModel(String value) { model = value; }
    public void setManufacturer(String value) { manufacturer = value; }
    public void setOsName(String value) { osName = value; }
    public void setOsVersion(String value) { osVersion = value; }
    public void setOsKernel(String value) { osKernel = value; }
    public void setOsBuild(String value) { osBuild = value; }
    public void setHardware(String value) { hardware = value; }
    public void setProduct(String value) { product = value; }
    public void setBrand(String value) { brand = value; }
    public void setHost(String value) { host = value; }
    public void setDisplay(String value) { display = value; }
    public void setScreenResolution(String value) { screenResolution = value; }
    public void setScreenSize(double value) { screenSize = value; }
    public void setAppDataDir(String value) { appDataDir = value; }
    public void setAppPackage(String value) { appPackage = value; }
    public void setHarmonyOs(boolean value) { harmonyOs = value; }
    public void setCountry(String value) { country = value; }
    public void setLanguage(String value) { language = value; }
    public void setTimeZone(String value) { timeZone = value; }
    public void setTotalMemory(String value) { totalMemory = value; }
    public void setAvailableMemory(String value) { availableMemory = value; }
    public void setLowMemory(String value) { lowMemory = value; }
    public void setMemoryThreshold(String value) { memoryThreshold = value; }
    public void setProcessorCount(String value) { processorCount = value; }
    public void setCpuSpeed(String value) { cpuSpeed = value; }
    public void setCpuModel(String value) { cpuModel = value; }
    public void setSupportedAbis(String value) { supportedAbis = value; }
    public void setBatteryHealth(String value) { batteryHealth = value; }
    public void setBatteryStatus(String value) { batteryStatus = value; }
    public void setBatteryLevel(String value) { batteryLevel = value; }
    public void setBatteryTemperature(String value) { batteryTemperature = value; }
    public void setBatteryCapacity(String value) { batteryCapacity = value; }
    public void setAdbEnabled(String value) { adbEnabled = value; }
    public void setDevelopmentSettingsEnabled(String value) { developmentSettingsEnabled = value; }
    public void setHttpProxy(String value) { httpProxy = value; }
    public void setDataRoaming(String value) { dataRoaming = value; }
    public void setMockLocation(String value) { mockLocation = value; }
    public void setAccessibilityEnabled(String value) { accessibilityEnabled = value; }
    public void setDefaultInputMethod(String value) { defaultInputMethod = value; }
    public void setTouchExplorationEnabled(String value) { touchExplorationEnabled = value; }
    public void setScreenBrightness(String value) { screenBrightness = value; }
    public void setScreenOffTimeout(String value) { screenOffTimeout = value; }
    public void setSensors(String value) { sensors = value; }
    public void setUserApps(String value) { userApps = value; }
    public void setSystemApps(String value) { systemApps = value; }
}
