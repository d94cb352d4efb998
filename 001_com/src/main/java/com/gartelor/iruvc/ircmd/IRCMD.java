/*
 * Wraps the native command libraries of several thermal camera modules behind one object. The
 * device command methods check the configured IRCMDType and forward to LibIRCMD, LibIRI2CCMD,
 * LibIRWN640_384 or LibIRWN640_384_V2; a type with no returning branch usually ends in a
 * RuntimeException. USB types address the device by id_camera, while the SPI type uses i2c_path
 * plus slave_address, so those setters must be called before onCreate, which validates them. For
 * USB_IR_256_384 with a custom SDK, onCreate also checks a "custom"-prefixed private key stored on
 * the device, may replace it, sends a handshake and starts a 20-second heartbeat that onDestroy
 * stops. Many methods check array lengths, coordinate ranges and value types before the native
 * call and pass back its int status; several temperature readers divide raw values by 16.
 */
package com.gartelor.iruvc.ircmd;

import android.text.TextUtils;
import android.util.Log;

import com.gartelor.irutilslibrary.bean.GainStatus;
import com.gartelor.irutilslibrary.bean.PseudoColorType;
import com.gartelor.iruvc.utils.CommonParams.BasicImageOutputFormats_e;
import com.gartelor.iruvc.utils.CommonParams.BasicInterfaceFormatTypes_e;
import com.gartelor.iruvc.utils.CommonParams.BasicPreviewYuvTypes_e;
import com.gartelor.iruvc.utils.CommonParams.CustomInfoType;
import com.gartelor.iruvc.utils.CommonParams.DataFlowMode;
import com.gartelor.iruvc.utils.CommonParams.DefaultConfigParams;
import com.gartelor.iruvc.utils.CommonParams.DefaultConfigType;
import com.gartelor.iruvc.utils.CommonParams.DeviceInfoType;
import com.gartelor.iruvc.utils.CommonParams.GainMode;
import com.gartelor.iruvc.utils.CommonParams.PreviewPathChannel;
import com.gartelor.iruvc.utils.CommonParams.ProductType;
import com.gartelor.iruvc.utils.CommonParams.PropAutoShutterParameter;
import com.gartelor.iruvc.utils.CommonParams.PropAutoShutterParameterValue;
import com.gartelor.iruvc.utils.CommonParams.PropImageParams;
import com.gartelor.iruvc.utils.CommonParams.PropImageParamsValue;
import com.gartelor.iruvc.utils.CommonParams.PropOverexposureParams;
import com.gartelor.iruvc.utils.CommonParams.PropOverexposureParamsValue;
import com.gartelor.iruvc.utils.CommonParams.PropTPDParams;
import com.gartelor.iruvc.utils.CommonParams.PropTPDParamsValue;
import com.gartelor.iruvc.utils.CommonParams.RMCoverAutoCalcType;
import com.gartelor.iruvc.utils.CommonParams.RMCoverStsSwitchStatus;
import com.gartelor.iruvc.utils.CommonParams.ShutterManualSwitchType;
import com.gartelor.iruvc.utils.CommonParams.ShutterStatus;
import com.gartelor.iruvc.utils.CommonParams.SpiConfigType;
import com.gartelor.iruvc.utils.CommonParams.StartPreviewMode;
import com.gartelor.iruvc.utils.CommonParams.StartPreviewSource;
import com.gartelor.iruvc.utils.CommonParams.StatusSwitch;
import com.gartelor.iruvc.utils.CommonParams.TPDKtBtRecal2PointType;
import com.gartelor.iruvc.utils.CommonParams.TPDKtBtRecalPointType;
import com.gartelor.iruvc.utils.CommonParams.UpdateOOCOrBType;
import com.gartelor.iruvc.utils.CommonParams.Y16ModePreviewSrcType;
import com.gartelor.iruvc.utils.CommonParams.ZoomScaleStep;
import com.gartelor.iruvc.utils.CommonUtils;
import com.gartelor.iruvc.utils.DeviceType;
import com.gartelor.iruvc.utils.FWFilter;
import com.gartelor.iruvc.utils.OnCreateResultCallback;
import com.gartelor.iruvc.utils.PNInfo;
import com.gartelor.iruvc.utils.PreviewStartParam_t;
import com.gartelor.iruvc.utils.TempCalibParam_t;

import java.nio.charset.StandardCharsets;
import java.util.Timer;
import java.util.TimerTask;

/**
 *  Command interface for the infrared camera modules, dispatching each call to the native library of the configured IRCMDType.
 */
public class
IRCMD {
    private static int cur_overexposure_cnt;
    private static int last_detect_flag;
    private static int overexposure_frame_cnt;
    private final String TAG = "IRCMD";
    /**
     * Decides which native library and which addressing scheme every command uses. It stays null
     * until setIrcmdType is called, and onCreate throws if it is still null, so it must be set
     * first.
     */
    private IRCMDType ircmdType;
    /**
     * Gates only the Log.d output in onCreate and in the heartbeat task; Log.e and Log.w messages
     * are written whether or not this is set.
     */
    private boolean isDebug = false;
    //---------------For special module calls,required------------------
    /**
     *  I2C path
     */
    private String i2c_path;
    /**
     *  Slave address
     */
    private int slave_address = -1;
    //--------------------------------------------------------------
    private String private_key;
    /**
     * Fixed in the constructor. When true, setPrivate_key, setNewPrivate_key and getCustomInfo
     * throw, and onCreate for USB_IR_256_384 returns right after the parameter checks, with no key
     * check, no handshake, no heartbeat and no onInitResult callback.
     */
    private boolean isStandardSDK;
    /**
     * Optional replacement key. onCreate writes it only after the current private_key has matched
     * and the handshake succeeded; it is skipped when it is empty or equal to private_key.
     */
    private String new_private_key;

    /**
     * Receives onInitResult from handleIRCMDCreateResult and onNewPrivateKeyResult from onCreate.
     * onDestroy sets it to null, so no result after a failure or teardown is delivered.
     */
    private OnCreateResultCallback onCreateResultCallback;
    /**
     *  Device ID number
     */
    private long id_camera = -1;
    /**
     * heartbeatTimer and heartbeatTimerTask are set together in startHeartbeatTimer and nulled
     * together in stopHeartbeatTimer. A cancelled java.util.Timer cannot schedule again, so a
     * restart must build a new one.
     */
    private Timer heartbeatTimer;
    private TimerTask heartbeatTimerTask;

    /**
     *  Get frame data
     */
    private int getCaptureData() {
        // USB types pass only id_camera, and the SPI type passes i2c_path and slave_address. When
        // the type matches no branch that returns, control reaches the RuntimeException below; the
        // command methods in this class follow the same pattern.
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.get_capture_data(id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.get_capture_data(i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.get_capture_data(id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     *  Set up timing sequence shutter
     */
    public int shutterUpdate() {
        // Unlike most commands, USB_IR_256_384 has no branch here, so calling this on that type
        // throws.
        if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.shutter_update(i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.shutter_update(id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            return LibIRWN640_384_V2.shutter_update(id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     *  Start Y8 mode preview
     * @param  channel	            Channel selection
     * @param  source		  Preview source
     * @param  fps			Frame rate
     * @param  mode	       Preview mode
     * @param  dataFlowMode Data stream output mode
     */
    public int startY8ModePreview(PreviewPathChannel channel, StartPreviewSource source, int fps, StartPreviewMode mode, DataFlowMode dataFlowMode) {
        // Only the lower bound is checked. The later (byte) cast keeps the low 8 bits, so fps 200
        // is sent as -56 and 300 as 44.
        if (fps < 1) {
            throw new IllegalArgumentException("The min fps is 1");
        }
        // The parameter block is filled with enum values narrowed to bytes. Width and height are
        // set below from the model and the data flow mode.
        PreviewStartParam_t previewStartParam_t = new PreviewStartParam_t();
        previewStartParam_t.path = (byte) channel.getValue();
        previewStartParam_t.source = (byte) source.getValue();
        previewStartParam_t.fps = (byte) fps;
        previewStartParam_t.mode = (byte) mode.getValue();
        if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            // For the 256-wide module, IMAGE_AND_TEMP_OUTPUT doubles the frame height from 192 to
            // 384 rows. Any other DataFlowMode gives 256x192.
            if (DataFlowMode.IMAGE_AND_TEMP_OUTPUT == dataFlowMode) {
                previewStartParam_t.width = 256;
                previewStartParam_t.height = 384;
            } else {
                previewStartParam_t.width = 256;
                previewStartParam_t.height = 192;
            }
            // Y8 preview exists only for the SPI module. Every other type ends at the exception
            // below.
            return LibIRI2CCMD.y8_preview_start(previewStartParam_t, i2c_path, slave_address);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     *  Start preview
     * @param  channel	       Channel selection
     * @param  source		  Preview source
     * @param  fps			Frame rate
     * @param  mode	       Preview mode
     * @param  dataFlowMode Data stream output mode
     */
    public int startPreview(PreviewPathChannel channel, StartPreviewSource source, int fps, StartPreviewMode mode, DataFlowMode dataFlowMode) {
        // Same lower bound and byte narrowing as in startY8ModePreview. The same
        // PreviewStartParam_t layout is used for all models, and only the size differs.
        if (fps < 1) {
            throw new IllegalArgumentException("The min fps is 1");
        }
        PreviewStartParam_t previewStartParam_t = new PreviewStartParam_t();
        previewStartParam_t.path = (byte) channel.getValue();
        previewStartParam_t.source = (byte) source.getValue();
        previewStartParam_t.fps = (byte) fps;
        previewStartParam_t.mode = (byte) mode.getValue();
        // The USB and SPI 256-wide modules share the sizes: 256x384 with IMAGE_AND_TEMP_OUTPUT,
        // otherwise 256x192.
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            if (DataFlowMode.IMAGE_AND_TEMP_OUTPUT == dataFlowMode) {
                previewStartParam_t.width = 256;
                previewStartParam_t.height = 384;
            } else {
                previewStartParam_t.width = 256;
                previewStartParam_t.height = 192;
            }
            return LibIRCMD.preview_start(previewStartParam_t, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            if (DataFlowMode.IMAGE_AND_TEMP_OUTPUT == dataFlowMode) {
                previewStartParam_t.width = 256;
                previewStartParam_t.height = 384;
            } else {
                previewStartParam_t.width = 256;
                previewStartParam_t.height = 192;
            }
            return LibIRI2CCMD.preview_start(previewStartParam_t, i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType)) {
            // The 640x512 model always uses 640x512, whatever dataFlowMode is; the argument is
            // ignored in this branch.
            previewStartParam_t.width = 640;
            previewStartParam_t.height = 512;
            return LibIRWN640_384.preview_start(previewStartParam_t, id_camera);
        } else if (IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            // The 384x288 model doubles its height to 576 for IMAGE_AND_TEMP_OUTPUT, the same rule
            // as the 256-wide modules. Both WN models go through LibIRWN640_384.preview_start.
            if (DataFlowMode.IMAGE_AND_TEMP_OUTPUT == dataFlowMode) {
                previewStartParam_t.width = 384;
                previewStartParam_t.height = 576;
            } else {
                previewStartParam_t.width = 384;
                previewStartParam_t.height = 288;
            }
            return LibIRWN640_384.preview_start(previewStartParam_t, id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     *  Stop preview
     * @param  channel	Channel selection
     */
    public int stopPreview(PreviewPathChannel channel) {
        // Only the channel value is sent. No size or mode is needed to stop a path.
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.preview_stop(channel.getValue(), id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.preview_stop(channel.getValue(), i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.preview_stop(channel.getValue(), id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     *  Reset to Rom mode
     */
    private int sysResetToRom() {
        // Private and USB_IR_256_384 only. It returns the native status unchanged.
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.sys_reset_to_rom(id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     *  Reset into upgraded mode
     */
    private int sysResetToUpdateFW() {
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.sys_reset_to_update_fw(id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     *  Start capturing
     */
    private int startCapture() {
        // Private capture helpers; startCapture and exitCapture share the same three-way dispatch
        // as getCaptureData.
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.start_capture(id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.start_capture(i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.start_capture(id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     *  Exit capture
     */
    private int exitCapture() {
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.exit_capture(id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.exit_capture(i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.exit_capture(id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     *  Send Handshake Command
     */
    private int handShakePreview() {
        // Sent once by onCreate after the key check, then every 20 seconds by the heartbeat task.
        // Only the onCreate call checks the returned status.
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.hand_shake_preview(id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     *  Read flash data
     * @param data Returned data, at most 4096 bytes
     */
    private int oemReadFlashEnd(byte[] data) {
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            // Buffers up to 4096 bytes pass; a shorter array reads only as many bytes as the
            // native call fills.
            if (data.length > 4096) {
                throw new RuntimeException("The max length is 4096.");
            }
            return LibIRCMD.oem_read_flash_end(data, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     *  Erase Flash data
     */
    private int oemEraseFlashEnd() {
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.oem_erase_flash_end(id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     *  Flash data writing interface
     * @param data Data to be written, at most 4096 bytes
     *         Note: Erase the OEM area before writing.
     */
    private int oemWriteFlashEnd(byte[] data) {
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            if (data.length > 4096) {
                throw new RuntimeException("The max length is 4096.");
            }
            // The erase runs first, and its status is not looked at; the method returns the status
            // of the write alone.
            oemEraseFlashEnd();
            return LibIRCMD.oem_write_flash_end(data, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     *  Set device SN
     * @param snInfo         The string written to the device flash area, length<=16
     */
    private int setSnInfo(String snInfo) {
        // The length check runs before the type check, so a 17-character SN throws even on types
        // this method would reject anyway. The limit counts Java chars; the bytes sent come from
        // getBytes() in the platform default charset.
        if (snInfo.length() > 16) {
            throw new RuntimeException("Invalid parameter.");
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.set_sn(snInfo.getBytes(), id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     *  Set device PN
     * @param pnInfo         The string written to the device flash area, PN.length<=48
     */
    private int setPnInfo(String pnInfo) {
        // Same pattern as setSnInfo with a 48-character limit, which matches the 48-byte cap on
        // DEV_INFO_GET_PN reads in getDeviceInfo.
        if (pnInfo.length() > 48) {
            throw new RuntimeException("Invalid parameter.");
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.set_pn(pnInfo.getBytes(), id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     *  Erase private data
     */
    private int privateKeyErase() {
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.private_key_erase(id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     *  Read private data
     * @param data Private data
     */
    private int privateKeyRead(byte[] data) {
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            // onCreate passes a buffer of key length + 6. That stays within this 4096 cap because
            // onCreate rejects keys longer than 4090 bytes first.
            if (data.length > 4096) {
                throw new RuntimeException("The max length is 4096.");
            }
            return LibIRCMD.private_key_read(data, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     *  Write private data; the private area is erased first
     * @param data Data to be written
     */
    private int privateKeyWrite(byte[] data) {
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            if (data.length > 4096) {
                throw new RuntimeException("The max length is 4096.");
            }
            // The private area is erased before every write, and that erase status is not looked
            // at. A failed write can therefore leave the area empty, and the next onCreate then
            // sees no "custom" prefix.
            privateKeyErase();
            return LibIRCMD.private_key_write(data, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Every onCreate outcome that reports through onInitResult goes through here. Any result other
     * than SUCCESS also calls onDestroy, which clears the callback and stops the heartbeat.
     */
    private void handleIRCMDCreateResult(ResultCode resultCode) {
        // The callback is optional. With none registered, the result is only visible through
        // onCreate's return value.
        if (onCreateResultCallback != null) {
            onCreateResultCallback.onInitResult(resultCode);
        }
        // Teardown comes after the callback, so the listener is notified before onDestroy sets the
        // callback to null.
        if (resultCode != ResultCode.SUCCESS) {
            onDestroy();
        }
    }

    /**
     * IRCMDSDK constructor
     * @param isStandardSDK  is Standard SDK
     */
    public IRCMD(boolean isStandardSDK) {
        // The flag cannot be changed later, and every key-related guard reads it.
        this.isStandardSDK = isStandardSDK;
    }

    public IRCMDType getIrcmdType() {
        return ircmdType;
    }

    /**
     * Set the hardware device type
     * @param ircmdType  Hardware device type
     */
    public void setIrcmdType(IRCMDType ircmdType) {
        this.ircmdType = ircmdType;
    }

    public String getI2c_path() {
        return i2c_path;
    }

    /**
     * Set i2c path
     * @param i2c_path I2C device path
     */
    public void setI2c_path(String i2c_path) {
        this.i2c_path = i2c_path;
    }

    public void setPrivate_key(String private_key) {
        // Rejected on the standard SDK, since that path never reads the key. A null or empty key
        // is refused here; onCreate also checks for an empty key when setPrivate_key was never
        // called.
        if (isStandardSDK) {
            throw new RuntimeException("Standard sdk can not call this method.");
        }
        if (private_key == null || private_key.isEmpty()) {
            throw new RuntimeException("Param private_key cannot be null or empty.");
        }
        this.private_key = private_key;
    }

    public void setNewPrivate_key(String new_private_key) {
        // Same guards as setPrivate_key. An empty value cannot be stored through this setter, so
        // onCreate's emptiness test only catches the case where this setter was never called.
        if (isStandardSDK) {
            throw new RuntimeException("Standard sdk can not call this method.");
        }
        if (new_private_key == null || new_private_key.isEmpty()) {
            throw new RuntimeException("Param new_private_key cannot be null or empty.");
        }
        this.new_private_key = new_private_key;
    }

    public void setCreateResultCallback(OnCreateResultCallback createResultCallback) {
        this.onCreateResultCallback = createResultCallback;
    }

    public long getId_camera() {
        return id_camera;
    }

    /**
     * Set up cameras
     * @param id_camera  Device ID number
     */
    public void setId_camera(long id_camera) {
        this.id_camera = id_camera;
    }

    public int getSlave_address() {
        return slave_address;
    }

    /**
     * Set Slave Address
     * @param slave_address
     */
    public void setSlave_address(int slave_address) {
        this.slave_address = slave_address;
    }

    /**
     * @param isDebug   Logd Output Log
     */
    public void setDebugMode(boolean isDebug) {
        this.isDebug = isDebug;
    }

    /**
     * Checks the required parameters and, for the custom USB SDK, verifies the private key stored on the device.
     */
    public IRCMD onCreate() {

        // ircmdType is checked first because every later check and the whole dispatch depend on
        // it.
        if (ircmdType == null) {
            throw new RuntimeException("Missing parameter IRCMDType.");
        }
        // All USB types are addressed by id_camera. -1 is the field's initial value, so it means
        // setId_camera was never called.
        if (IRCMDType.USB_IR_256_384.equals(ircmdType) || IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)
                || IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            if (id_camera == -1) {
                throw new RuntimeException("Missing parameter id_camera.");
            }
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            if (i2c_path == null) {
                throw new RuntimeException("Missing parameter i2c_path.");
            }
            if (slave_address == -1) {
                throw new RuntimeException("Missing parameter slave_address.");
            }
        }

        // Only USB_IR_256_384 does key verification. Every other type that passes the checks above
        // goes straight to the SUCCESS callback at the end.
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            // Standard SDK: returns at once, so onInitResult is never called and no heartbeat runs
            // on this path.
            if (isStandardSDK) {
                return this;
            }
            // TextUtils.isEmpty treats null and "" alike, so a custom SDK instance whose
            // setPrivate_key was never called fails here with MISS_PARAMETER_PRIVATE_KEY.
            if (TextUtils.isEmpty(private_key)) {
                Log.e(TAG, "IRCMD custom SDK init fail, private key can not be empty, please call setPrivateKey()!");
                handleIRCMDCreateResult(ResultCode.MISS_PARAMETER_PRIVATE_KEY);
                return null;
            }
            // The limit is measured in UTF-8 bytes because bytes are what the device stores. "abc"
            // gives 3, and a two-byte character such as "é" counts as 2.
            int length = private_key.getBytes(StandardCharsets.UTF_8).length;
            Log.e(TAG, "IRCMD custom SDK init progress, private key length : " + length);
            // 4090 bytes of key plus the 6-byte "custom" prefix is 4096, the largest size
            // privateKeyRead and privateKeyWrite accept.
            if (length > 4090) {
                Log.e(TAG, "IRCMD custom SDK init fail, private key max length is : 4090");
                handleIRCMDCreateResult(ResultCode.PRIVATE_MAX_LENGTH_PROMPT);
                return null;
            }
            // When FWFilter.isInStandardFilterList reports true, the device is treated as one for
            // the standard SDK and custom init stops with DEVICE_SDK_NOT_MATCH.
            if (FWFilter.isInStandardFilterList(null)) {
                Log.e(TAG, "IRCMD custom SDK init fail, the device does not match current sdk!");
                handleIRCMDCreateResult(ResultCode.DEVICE_SDK_NOT_MATCH);
                return null;
            }
            // The buffer is sized to hold exactly "custom" plus a key of the expected length. For
            // key "abc" that is 9 bytes, expecting "customabc".
            byte[] read_private_data = new byte[length + 6];
            int read_private_result = privateKeyRead(read_private_data);
            if (read_private_result != 0) {
                Log.e(TAG, "IRCMD custom SDK init fail, read private key from device memory fail!");
                // READ_PRIVATE_KEY_FAIL is reported, and onDestroy runs, before the device mode is
                // queried. So even the ROM case below returns an instance whose callback is
                // already cleared.
                handleIRCMDCreateResult(ResultCode.READ_PRIVATE_KEY_FAIL);
                //Check dev status
                byte[] DEV_STATUS = new byte[1];
                // Calls LibIRCMD.getDeviceMode directly. This is not this class's getDeviceMode,
                // which goes through xdata_read.
                int result = LibIRCMD.getDeviceMode(DEV_STATUS, id_camera);
                if (result == 0) {
                    Log.e(TAG, "DEV_STATUS = " + DEV_STATUS[0]);
                    // The instance is returned only when the device reports
                    // LibIRCMD.DEV_STATUS_ROM. Any other mode, or a failed mode query, returns
                    // null.
                    if (DEV_STATUS[0] == LibIRCMD.DEV_STATUS_ROM) {
                        return this;
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            }
            // Decoded as UTF-8, the same charset used when the key was measured and written.
            String privateKeyData = new String(read_private_data, StandardCharsets.UTF_8);
            // Data without the "custom" prefix means no custom key is stored yet. The current
            // private_key is written with the prefix and read back into the same buffer.
            if (!privateKeyData.startsWith("custom")) {
                String writePrivateKeyData = "custom" + private_key;
                // privateKeyWrite erases the private area first, so any earlier contents are
                // replaced, not merged.
                int write_private_result = privateKeyWrite(writePrivateKeyData.getBytes(StandardCharsets.UTF_8));
                if (write_private_result != 0) {
                    Log.e(TAG, "IRCMD custom SDK init fail, write private key fail!");
                    handleIRCMDCreateResult(ResultCode.WRITE_PRIVATE_KEY_FAIL);
                    return null;
                }
                //再次读取确认写入逻辑是否正确
                read_private_result = privateKeyRead(read_private_data);
                // Reusing the length+6 buffer fits, because the data just written is "custom" plus
                // this same private_key.
                privateKeyData = new String(read_private_data, StandardCharsets.UTF_8);
                if (isDebug) {
                    Log.d(TAG, "privateKeyData length : " + privateKeyData.length());
                }
                // The read status is checked only after decoding and the optional log, so a failed
                // read still gets decoded before init is failed with READ_PRIVATE_KEY_FAIL.
                if (read_private_result != 0) {
                    Log.e(TAG, "IRCMD custom SDK init fail, read private key from device memory fail!");
                    handleIRCMDCreateResult(ResultCode.READ_PRIVATE_KEY_FAIL);
                    return null;
                }
            }
            // Drops the 6-character prefix: "customabc" becomes "abc", which is then compared with
            // the configured key.
            privateKeyData = privateKeyData.substring(6);
            // The stored key must equal private_key exactly. A device whose area already holds a
            // different "custom"-prefixed key fails here with PRIVATE_KEY_ERROR.
            if (!privateKeyData.equals(private_key)) {
                Log.e(TAG, "IRCMD check private key init fail, private key is error!");
                handleIRCMDCreateResult(ResultCode.PRIVATE_KEY_ERROR);
                return null;
            }
            // The handshake is sent only after the key matched. A non-zero status fails init with
            // HAND_SHAKE_FAIL, so no heartbeat is started.
            int hand_shake_result = handShakePreview();
            if (hand_shake_result != 0) {
                Log.e(TAG, "IRCMD preview hand shake init fail, hand shake fail!");
                handleIRCMDCreateResult(ResultCode.HAND_SHAKE_FAIL);
                return null;
            } else {
                Log.w(TAG, "IRCMD check private key init progress, hand shake success!");
                // Stopping first means that calling onCreate again resets the timer; without it,
                // the null guard in startHeartbeatTimer would keep the old timer and its schedule.
                stopHeartbeatTimer();
                startHeartbeatTimer();
            }
            //若NewPrivateKey为空,那就不需要写入新的PrivateKey
            if (!TextUtils.isEmpty(new_private_key)) {
                //若NewPrivateKey与PrivateKey相同,也不需要写入新的PrivateKey
                if (!private_key.equals(new_private_key)) {
                    // The replacement key gets the same 4090-byte limit as the current one, for
                    // the same 6-byte prefix reason.
                    length = new_private_key.getBytes(StandardCharsets.UTF_8).length;
                    Log.e(TAG, "IRCMD check private key init progress, new private key length : " + length);
                    if (length > 4090) {
                        Log.e(TAG, "IRCMD check private key init fail, new private key max length is : 4090");
                        // An oversized new key is reported only through onNewPrivateKeyResult.
                        // onDestroy then stops the heartbeat just started and onCreate returns
                        // null, without any onInitResult call.
                        if (onCreateResultCallback != null) {
                            onCreateResultCallback.onNewPrivateKeyResult(ResultCode.NEW_PRIVATE_MAX_LENGTH_PROMPT, new_private_key);
                        }
                        onDestroy();
                        return null;
                    }
                    String writePrivateKeyData = "custom" + new_private_key;
                    // Written with the same "custom" prefix, so the next onCreate must be
                    // configured with new_private_key as its private_key to pass the comparison
                    // above.
                    int write_private_result = privateKeyWrite(writePrivateKeyData.getBytes(StandardCharsets.UTF_8));
                    // Success and failure of this write are both reported through
                    // onNewPrivateKeyResult only. In either case init goes on and ends with
                    // SUCCESS below.
                    if (write_private_result == 0) {
                        Log.e(TAG, "IRCMD write new private key init progress, write new private key success!");
                        if (onCreateResultCallback != null) {
                            onCreateResultCallback.onNewPrivateKeyResult(ResultCode.SUCCESS, new_private_key);
                        }
                    } else {
                        Log.e(TAG, "IRCMD write new private key init progress, write new private key fail!");
                        if (onCreateResultCallback != null) {
                            onCreateResultCallback.onNewPrivateKeyResult(ResultCode.WRITE_NEW_PRIVATE_KEY_FAIL, new_private_key);
                        }
                    }
                }
            }
        }
        if (isDebug) {
            Log.d(TAG, "IRCMD init success");
        }
        // Reached by the types that need no key, and by USB_IR_256_384 once the key, the handshake
        // and any key replacement are done.
        handleIRCMDCreateResult(ResultCode.SUCCESS);
        return this;
    }

    /**
     * Clears the callback and stops the heartbeat. Configuration such as ircmdType, id_camera and
     * the keys is kept, so onCreate can run again.
     */
    public void onDestroy() {
        onCreateResultCallback = null;
        stopHeartbeatTimer();
    }

    /**
     * Repeats the preview handshake every 20 seconds.
     */
    private void startHeartbeatTimer() {
        // The null guard stops a second timer from being made. That is why onCreate calls
        // stopHeartbeatTimer just before this.
        if (heartbeatTimer == null) {
            heartbeatTimer = new Timer();
            heartbeatTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if (isDebug) {
                        Log.d(TAG, "heart beat run handShakePreview");
                    }
                    // Runs on the Timer's own background thread, and the handshake status is
                    // ignored; a failing device is not detected here.
                    handShakePreview();
                }
            };
            // The first handshake comes 20 s after start, then every 20 s (20 * 1000L ms), counted
            // from the start of each run.
            heartbeatTimer.schedule(heartbeatTimerTask, 20 * 1000L, 20 * 1000L);
        }
    }

    private void stopHeartbeatTimer() {
        if (heartbeatTimer != null) {
            // Both the Timer and its task are cancelled, then both references are dropped so the
            // next start builds a fresh pair.
            heartbeatTimer.cancel();
            heartbeatTimerTask.cancel();
            heartbeatTimer = null;
            heartbeatTimerTask = null;
        }
    }

    /**
     * Reads the specified attribute information.
     */
    public int getDeviceInfo( DeviceInfoType deviceInfoType, byte[] device_info_src) {
        // Both arguments are required. A null type or buffer throws before any size check.
        if (deviceInfoType == null || device_info_src == null) {
            throw new RuntimeException("parameter can not be null.");
        }
        // The buffer length is checked against a per-kind maximum. Shorter buffers are accepted,
        // and kinds not listed below have no cap here.
        int src_length = device_info_src.length;
        switch (deviceInfoType) {
            // Chip id, firmware compile date and qualification allow at most 8 bytes.
            // getCustomInfo and the osd methods use an 8-byte chip-id buffer.
            case DEV_INFO_CHIP_ID:
            case DEV_INFO_FW_COMPILE_DATE:
            case DEV_INFO_DEV_QUALIFICATION:
                if (src_length > 8) {
                    throw new RuntimeException("over the current maximum threshold, actually set to 8.");
                }
                break;
            case DEV_INFO_IR_INFO:
                if (src_length > 26) {
                    throw new RuntimeException("over the current maximum threshold, actually set to 26.");
                }
                break;
            // Sensor id and project info allow at most 4 bytes. Callers read project info into 4
            // bytes and use bytes 0 and 1 as version parts.
            case DEV_INFO_GET_SENSOR_ID:
            case DEV_INFO_PROJECT_INFO:
                if (src_length > 4) {
                    throw new RuntimeException("over the current maximum threshold, actually set to 4.");
                }
                break;
            case DEV_INFO_FW_BUILD_VERSION_INFO:
                if (src_length > 50) {
                    throw new RuntimeException("over the current maximum threshold, actually set to 50.");
                }
                break;
            case DEV_INFO_GET_SN:
                if (src_length > 16) {
                    throw new RuntimeException("over the current maximum threshold, actually set to 16.");
                }
                break;
            case DEV_INFO_GET_PN:
                if (src_length > 48) {
                    throw new RuntimeException("over the current maximum threshold, actually set to 48.");
                }
                break;
        }
        // Only kinds whose enum value is below 8 are accepted for USB_IR_256_384, and below 9 for
        // the SPI module. Larger values throw before any native call.
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            if (deviceInfoType.getValue() >= 8) {
                throw new RuntimeException("Invalid parameter.");
            }
            return LibIRCMD.get_device_info(deviceInfoType.getValue(), device_info_src, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            if (deviceInfoType.getValue() >= 9) {
                throw new RuntimeException("Invalid parameter.");
            }
            return LibIRI2CCMD.get_device_info(deviceInfoType.getValue(), device_info_src, i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.get_device_info(deviceInfoType.getValue(), device_info_src, id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            // The V2 models support only project info, PN and SN. Any other kind throws "Invalid
            // parameter." instead of the usual not-implemented message.
            if (DeviceInfoType.DEV_INFO_PROJECT_INFO == deviceInfoType
                    || DeviceInfoType.DEV_INFO_GET_PN == deviceInfoType
                    || DeviceInfoType.DEV_INFO_GET_SN == deviceInfoType) {
                return LibIRWN640_384_V2.get_device_info(deviceInfoType.getValue(), device_info_src, id_camera);
            }
            throw new RuntimeException("Invalid parameter.");
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Perform the camera firmware update function
     */
    public int updateFirmware( byte[] fw,  int update_fw_type) {
        // The firmware bytes and update type go to the native layer unchecked, and each model has
        // its own native entry point.
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.updateFirmware(fw, update_fw_type, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.update_fw(fw, update_fw_type, i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.update_fw(fw, update_fw_type, id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            return LibIRWN640_384_V2.update_fw(fw, update_fw_type, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Read custom info; only for custom SDK devices whose chip id is in the custom filter list
     */
    public int getCustomInfo( CustomInfoType customInfoType,  byte[] value) {
        // Custom SDK only. On the standard SDK this throws before the device is queried.
        if (isStandardSDK) {
            throw new RuntimeException("The version of sdk can not call this method");
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            // Eight bytes, the maximum getDeviceInfo allows for DEV_INFO_CHIP_ID.
            byte[] chip_id = new byte[8];
            int result = getDeviceInfo(DeviceInfoType.DEV_INFO_CHIP_ID, chip_id);
            if (result == 0) {
                // Only byte index 2 of the chip id is used. It is turned into a hex string, for
                // example "0x40", and looked up in FWFilter's custom list.
                String hex_chip_physic_id = CommonUtils.toHexString(chip_id[2]);
                if (FWFilter.isInCustomFilterList(hex_chip_physic_id)) {
                    return LibIRCMD.get_custom_info(customInfoType.getValue(), value, id_camera);
                } else {
                    throw new RuntimeException("The version of sdk can not call this method.");
                }
            } else {
                // A failed chip-id read returns -1 and does not throw, so callers see a plain
                // error status.
                return -1;
            }
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");

    }

    /**
     *  Shutter closing
     */
    public int tc1bShutterManual() {
        // USB_IR_256_384 only. No shutter state is passed, and the native call decides the action.
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.tc1_b_shutter_manual(id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     *  Read OEM data
     * @param data Returned data
     */
    public int oemRead(ProductType type, byte[] data) {
        // The read limit depends on the model: 4096 bytes on USB_IR_256_384, 128 on the WN models,
        // 480 on the V2 models. ProductType is used only by the USB_IR_256_384 branch.
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            if (data.length > 4096) {
                throw new RuntimeException("The max length is 4096.");
            }
            return LibIRCMD.oem_read(type.getValue(), data, id_camera);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            if (data.length > 128) {
                throw new RuntimeException("The max length is 128.");
            }
            return LibIRWN640_384.oem_read(data, id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            if (data.length > 480) {
                throw new RuntimeException("The max length is 480.");
            }
            return LibIRWN640_384_V2.oem_read(data, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Erase OEM data
     * @param type Product type
     */
    public int oemErase(ProductType type) {
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            // ProductType selects the erased area only on USB_IR_256_384; the WN and V2 calls take
            // just the device id.
            return LibIRCMD.oem_erase(type.getValue(), id_camera);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.oem_erase(id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            return LibIRWN640_384_V2.oem_erase(id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     *  Write OEM data; except on the V2 models the OEM area is erased first
     * @param data Data to be written
     */
    public int oemWrite(ProductType type, byte[] data) {
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            if (data.length > 4096) {
                throw new RuntimeException("The max length is 4096.");
            }
            // Erases through oemErase with the same ProductType before writing; the erase status
            // is not looked at and the write's status is returned.
            oemErase(type);
            return LibIRCMD.oem_write(type.getValue(), data, id_camera);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            if (data.length > 128) {
                throw new RuntimeException("The max length is 128.");
            }
            oemErase(type);
            return LibIRWN640_384.oem_write(data, id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            if (data.length > 480) {
                throw new RuntimeException("The max length is 480.");
            }
            // The V2 models write with no erase first, unlike the other two branches.
            return LibIRWN640_384_V2.oem_write(data, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     *  Add a dead pixel point
     * @param x      PointX from 1～256
     * @param y      PointY from 1～192
     * @param flipType      Current mirror/flip of the image; the point is mapped back to sensor coordinates
     */
    public int addDeadPixelPoint(int x, int y, PropImageParamsValue.MirrorFlipType flipType) {
        // The array starts with the caller's coordinates and is overwritten below, so for a flip
        // value not listed it is sent unchanged.
        int[] point = {x, y};
        // Coordinates here are 1-based: x runs 1..256 and y runs 1..192. The WN overload of this
        // method further down uses 0-based ranges.
        if (x < 1 || x > 256) {
            throw new IllegalArgumentException("The min point x is 1 and max is 256");
        }
        if (y < 1 || y > 192) {
            throw new IllegalArgumentException("The min point y is 1 and max is 192");
        }
        // The point is mapped back through the current mirror/flip, so the native layer receives
        // sensor coordinates and not display coordinates.
        switch (flipType) {
            case NO_MIRROR_FLIP:
                point[0] = x;
                point[1] = y;
                break;
            // Mirroring reverses x within 1..256: x=1 becomes 256, x=256 becomes 1, x=100 becomes
            // 157.
            case ONLY_MIRROR:
                point[0] = 256 - (x - 1);
                point[1] = y;
                break;
            // Flipping reverses y within 1..192: y=1 becomes 192, y=50 becomes 143.
            case ONLY_FLIP:
                point[0] = x;
                point[1] = 192 - (y - 1);
                break;
            case MIRROR_FLIP:
                point[0] = 256 - (x - 1);
                point[1] = 192 - (y - 1);
                break;
            default:
                break;
        }
        // Only the 256-wide modules take this overload; the WN models use addDeadPixelPoint(int,
        // int).
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.dpc_add_point(point, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.dpc_add_point(point, i2c_path, slave_address);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     *  Remove a dead pixel point
     * @param x      PointX from 1～256
     * @param y      PointY from 1～192
     * @param flipType      Current mirror/flip of the image; the point is mapped back to sensor coordinates
     */
    public int removeDeadPixelPoint(int x, int y, PropImageParamsValue.MirrorFlipType flipType) {
        // Same 1-based ranges and mapping as addDeadPixelPoint. A point added under some flip is
        // removed by passing the same display coordinates with the same flip.
        int[] point = {x, y};
        if (x < 1 || x > 256) {
            throw new IllegalArgumentException("The min point x is 1 and max is 256");
        }
        if (y < 1 || y > 192) {
            throw new IllegalArgumentException("The min point y is 1 and max is 192");
        }
        switch (flipType) {
            case NO_MIRROR_FLIP:
                point[0] = x;
                point[1] = y;
                break;
            case ONLY_MIRROR:
                point[0] = 256 - (x - 1);
                point[1] = y;
                break;
            case ONLY_FLIP:
                point[0] = x;
                point[1] = 192 - (y - 1);
                break;
            case MIRROR_FLIP:
                point[0] = 256 - (x - 1);
                point[1] = 192 - (y - 1);
                break;
            default:
                break;
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.dpc_remove_point(point, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.dpc_remove_point(point, i2c_path, slave_address);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     *  Add a pseudo dead pixel
     * @param x 0~256, (x + 2) must be a multiple of 4
     * @param y 0~192
     */
    public int addPseudoDeadPixel(int x, int y) {
        // Unlike the dead pixel methods, the ranges here are 0-based and include 256 and 192
        // themselves.
        if (x < 0 || x > 256) {
            throw new RuntimeException("The x must be 0~256.");
        }
        if (y < 0 || y > 192) {
            throw new RuntimeException("The y must be 0~192.");
        }
        // Only x values 2, 6, 10, …, 254 pass. For example, x=10 gives 12 % 4 = 0 and is accepted,
        // while x=8 gives 10 % 4 = 2 and is rejected.
        if ((x + 2) % 4 != 0) {
            throw new RuntimeException("x coordinate is invalid.");
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.add_pseudo_dead_pixel(x, y, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.add_pseudo_dead_pixel(x, y, i2c_path, slave_address);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     *  DPC automatic calibration
     */
    public int dpcAutoCalibration(int value) {
        // The 256-wide modules forward value. The V2 models ignore it and start their own
        // automatic calculation through dpc_auto_calc.
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.dpc_auto_calibration(value, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.dpc_auto_calibration(value, i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            return LibIRWN640_384_V2.dpc_auto_calc(id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     *  Clear DPC data, WN384_288_V2 and WN640_512_V2 models only
     */
    public int dpcClearData() {
        // V2 only. The other types have no matching native call and throw.
        if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            return LibIRWN640_384_V2.dpc_clear_data(id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Set shutter status
     */
    public int setShutterStatus(ShutterStatus status) {
        // ShutterStatus is passed as its enum value. The V2 models reach the exception below.
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.shutter_sta_set(status.getValue(), id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.shutter_sta_set(status.getValue(), i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.shutter_sta_set(status.getValue(), id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Obtain shutter status
     */
    public int getShutterStatus(byte[] shutter_status, byte[] shutter_info) {
        // The caller's arrays are filled by the native layer. USB_IR_256_384 and the V2 models
        // both throw.
        if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.shutter_sta_get(shutter_status, shutter_info, i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.shutter_sta_get(shutter_status, shutter_info, id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            throw new RuntimeException("This method has not been implemented under this IRCMDType.");
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Manually control the shutter
     */
    public int setShutterManualSwitch(ShutterManualSwitchType switchType) {
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.shutter_manual_switch(switchType.getValue(), id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.shutter_manual_switch(switchType.getValue(), i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.shutter_manual_switch(switchType.getValue(), id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Obtain shutter VTEMP data
     * @param vTEMP   VTEMP data
     */
    public int getShutterVTemperature(int[] vTEMP) {
        // The single-element array is checked up front, before the type is looked at, so a wrong
        // array throws IllegalArgumentException even on unsupported types.
        if (vTEMP == null || vTEMP.length != 1) {
            throw new IllegalArgumentException("The array cannot be empty and length is 1");
        }
        if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.shutter_vtemp_get(vTEMP, i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.shutter_vtemp_get(vTEMP, id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            throw new RuntimeException("This method has not been implemented under this IRCMDType.");
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Current region
     */
    public int getTeclessTempArea(char[] area) {
        // A one-char array receives the area value from the native layer; USB_IR_256_384 only.
        if (area == null || area.length != 1) {
            throw new IllegalArgumentException("The array cannot be empty and length is 1");
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.tecless_temp_area_get(area, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public int setTPDKtBtRecal2Point(TPDKtBtRecal2PointType tpdKtBtRecal2PointType, GainStatus gainStatus, int ktbtAmbtemp) {
        // A null gainStatus fails the instanceof test and throws RuntimeException. A gain value of
        // 1 selects the narrower 253..423 K range, and any other value selects 273..823 K. For
        // example, 500 K passes only when the value is not 1.
        if (gainStatus instanceof GainStatus) {
            if (gainStatus.getValue() == 1) {
                if (ktbtAmbtemp < 253 || ktbtAmbtemp > 423) {
                    throw new IllegalArgumentException("The min temperature is 253 and max is 423 in high gain with unit:K");
                }
            } else {
                if (ktbtAmbtemp < 273 || ktbtAmbtemp > 823) {
                    throw new IllegalArgumentException("The min temperature is 273 and max is 823 in low gain with unit:K");
                }
            }
        } else {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        // USB_IR_256_384 has no branch, so even a valid temperature throws on that type.
        if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.set_tpd_ktbt_recal_2point(tpdKtBtRecal2PointType.getValue(), ktbtAmbtemp, i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.set_tpd_ktbt_recal_2point(tpdKtBtRecal2PointType.getValue(), ktbtAmbtemp, id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            return LibIRWN640_384_V2.set_tpd_ktbt_recal_2point(tpdKtBtRecal2PointType.getValue(), ktbtAmbtemp, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Get maximum and minimum points TPD
     * MAX[0] MIN[1], returned divided by 16
     */
    public int getCurrentFrameMaxAndMinTemperature(int[] max_min_temp_info) {
        // Exactly six ints are required. Only indices 0 and 1 are rescaled after the call; indices
        // 2..5 stay as the native layer wrote them.
        if (max_min_temp_info == null || max_min_temp_info.length != 6) {
            throw new IllegalArgumentException("The array cannot be empty and length is 6");
        }
        int result = 0;
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            result = LibIRCMD.tpd_get_max_min_temp_info(max_min_temp_info, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            result = LibIRI2CCMD.tpd_get_max_min_temp_info(max_min_temp_info, i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            result = LibIRWN640_384.tpd_get_max_min_temp_info(max_min_temp_info, id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            result = LibIRWN640_384_V2.tpd_get_max_min_temp_info(max_min_temp_info, id_camera);
        }
        // An arithmetic shift by 4 divides by 16 and rounds toward negative infinity: 4800 becomes
        // 300, and -17 becomes -2.
        max_min_temp_info[0] = max_min_temp_info[0] >> 4;
        max_min_temp_info[1] = max_min_temp_info[1] >> 4;
        return result;
    }

    /**
     * Get maximum point TPD of the current frame, returned divided by 16
     */
    public int getCurrentFrameMaxTemperature(int[] max_temp) {
        // The V2 models throw here, although getCurrentFrameMaxAndMinTemperature supports them.
        if (max_temp == null || max_temp.length != 1) {
            throw new IllegalArgumentException("The array cannot be empty and length is 1");
        }
        int result = 0;
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            result = LibIRCMD.tpd_get_max_temp(max_temp, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            result = LibIRI2CCMD.tpd_get_max_temp(max_temp, i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            result = LibIRWN640_384.tpd_get_max_temp(max_temp, id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            throw new RuntimeException("This method has not been implemented under this IRCMDType.");
        }
        // The same divide-by-16 shift as the max/min reader; 1600 becomes 100.
        max_temp[0] = max_temp[0] >> 4;
        return result;
    }

    /**
     * Get minimum point TPD of the current frame, returned divided by 16
     */
    public int getCurrentFrameMinTemperature(int[] min_temp) {
        if (min_temp == null || min_temp.length != 1) {
            throw new IllegalArgumentException("The array cannot be empty and length is 1");
        }
        int result = 0;
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            result = LibIRCMD.tpd_get_min_temp(min_temp, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            result = LibIRI2CCMD.tpd_get_min_temp(min_temp, i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            result = LibIRWN640_384.tpd_get_min_temp(min_temp, id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            throw new RuntimeException("This method has not been implemented under this IRCMDType.");
        }
        min_temp[0] = min_temp[0] >> 4;
        return result;
    }

    /**
     * Get current VTEMP
     */
    public int getCurrentVTemperature(int[] vTEMP) {
        // Unlike the TPD readers, this value is passed through without the divide-by-16 shift.
        if (vTEMP == null || vTEMP.length != 1) {
            throw new IllegalArgumentException("The array cannot be empty and length is 1");
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.cur_vtemp_get(vTEMP, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.cur_vtemp_get(vTEMP, i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.cur_vtemp_get(vTEMP, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Get point TPD, returned divided by 16
     */
    public int getPointTemperatureInfo(int x, int y, int[] temp_info) {
        // The output array must hold exactly one int. The coordinate limits are checked per model
        // below, from the sensor size.
        if (temp_info == null || temp_info.length != 1) {
            throw new IllegalArgumentException("The array cannot be empty and length is 1");
        }
        int result = 0;
        int[] point = {x, y};
        // The limits are 0-based: 0..255 by 0..191 for the 256x192 modules, 0..639 by 0..511 for
        // the 640x512 models, and 0..383 by 0..287 for the 384x288 models.
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            if (x < 0 || x > 255) {
                throw new IllegalArgumentException("The min point x is 0 and max is 255");
            }
            if (y < 0 || y > 191) {
                throw new IllegalArgumentException("The min point y is 0 and max is 191");
            }
            result = LibIRCMD.tpd_get_point_temp_info(point, temp_info, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            if (x < 0 || x > 255) {
                throw new IllegalArgumentException("The min point x is 0 and max is 255");
            }
            if (y < 0 || y > 191) {
                throw new IllegalArgumentException("The min point y is 0 and max is 191");
            }
            result = LibIRI2CCMD.tpd_get_point_temp_info(point, temp_info, i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType)) {
            if (x < 0 || x > 639) {
                throw new IllegalArgumentException("The min point x is 0 and max is 639");
            }
            if (y < 0 || y > 511) {
                throw new IllegalArgumentException("The min point y is 0 and max is 511");
            }
            result = LibIRWN640_384.tpd_get_point_temp_info(point, temp_info, id_camera);
        } else if (IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            if (x < 0 || x > 383) {
                throw new IllegalArgumentException("The min point x is 0 and max is 383");
            }
            if (y < 0 || y > 287) {
                throw new IllegalArgumentException("The min point y is 0 and max is 287");
            }
            result = LibIRWN640_384.tpd_get_point_temp_info(point, temp_info, id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType)) {
            if (x < 0 || x > 639) {
                throw new IllegalArgumentException("The min point x is 0 and max is 639");
            }
            if (y < 0 || y > 511) {
                throw new IllegalArgumentException("The min point y is 0 and max is 511");
            }
            result = LibIRWN640_384_V2.tpd_get_point_temp_info(point, temp_info, id_camera);
        } else if (IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            if (x < 0 || x > 383) {
                throw new IllegalArgumentException("The min point x is 0 and max is 383");
            }
            if (y < 0 || y > 287) {
                throw new IllegalArgumentException("The min point y is 0 and max is 287");
            }
            result = LibIRWN640_384_V2.tpd_get_point_temp_info(point, temp_info, id_camera);
        }
        // The single result is divided by 16 with an arithmetic shift, as in the frame readers.
        temp_info[0] = temp_info[0] >> 4;
        return result;
    }

    /**
     * Get region TPD, the first three values are returned divided by 16
     */
    public int getRectTemperatureInfo(int startX, int startY, int endX, int endY, int[] temp_info) {
        // Seven ints come back; only the first three are rescaled below, and the other four are
        // left raw.
        if (temp_info == null || temp_info.length != 7) {
            throw new IllegalArgumentException("The array cannot be empty and length is 7");
        }
        int result = 0;
        // The rectangle is sent as {startX, startY, endX, endY}. Each corner is checked on its own
        // against the model's 0-based frame size.
        int[] rect = {startX, startY, endX, endY};
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            if (startX < 0 || startX > 255) {
                throw new IllegalArgumentException("The min point x is 0 and max is 255");
            }
            if (startY < 0 || startY > 191) {
                throw new IllegalArgumentException("The min point y is 0 and max is 191");
            }
            if (endX < 0 || endX > 255) {
                throw new IllegalArgumentException("The min point x is 0 and max is 255");
            }
            if (endY < 0 || endY > 191) {
                throw new IllegalArgumentException("The min point y is 0 and max is 191");
            }
            result = LibIRCMD.tpd_get_rect_temp_info(rect, temp_info, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            if (startX < 0 || startX > 255) {
                throw new IllegalArgumentException("The min point x is 0 and max is 255");
            }
            if (startY < 0 || startY > 191) {
                throw new IllegalArgumentException("The min point y is 0 and max is 191");
            }
            if (endX < 0 || endX > 255) {
                throw new IllegalArgumentException("The min point x is 0 and max is 255");
            }
            if (endY < 0 || endY > 191) {
                throw new IllegalArgumentException("The min point y is 0 and max is 191");
            }
            result = LibIRI2CCMD.tpd_get_rect_temp_info(rect, temp_info, i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType)) {
            if (startX < 0 || startX > 639) {
                throw new IllegalArgumentException("The min point x is 0 and max is 639");
            }
            if (startY < 0 || startY > 511) {
                throw new IllegalArgumentException("The min point y is 0 and max is 511");
            }
            if (endX < 0 || endX > 639) {
                throw new IllegalArgumentException("The min point x is 0 and max is 639");
            }
            if (endY < 0 || endY > 511) {
                throw new IllegalArgumentException("The min point y is 0 and max is 511");
            }
            result = LibIRWN640_384.tpd_get_rect_temp_info(rect, temp_info, id_camera);
        } else if (IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            if (startX < 0 || startX > 383) {
                throw new IllegalArgumentException("The min point x is 0 and max is 383");
            }
            if (startY < 0 || startY > 287) {
                throw new IllegalArgumentException("The min point y is 0 and max is 287");
            }
            if (endX < 0 || endX > 383) {
                throw new IllegalArgumentException("The min point x is 0 and max is 383");
            }
            if (endY < 0 || endY > 287) {
                throw new IllegalArgumentException("The min point y is 0 and max is 287");
            }
            result = LibIRWN640_384.tpd_get_rect_temp_info(rect, temp_info, id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType)) {
            if (startX < 0 || startX > 639) {
                throw new IllegalArgumentException("The min point x is 0 and max is 639");
            }
            if (startY < 0 || startY > 511) {
                throw new IllegalArgumentException("The min point y is 0 and max is 511");
            }
            if (endX < 0 || endX > 639) {
                throw new IllegalArgumentException("The min point x is 0 and max is 639");
            }
            if (endY < 0 || endY > 511) {
                throw new IllegalArgumentException("The min point y is 0 and max is 511");
            }
            result = LibIRWN640_384_V2.tpd_get_rect_temp_info(rect, temp_info, id_camera);
        } else if (IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            if (startX < 0 || startX > 383) {
                throw new IllegalArgumentException("The min point x is 0 and max is 383");
            }
            if (startY < 0 || startY > 287) {
                throw new IllegalArgumentException("The min point y is 0 and max is 287");
            }
            if (endX < 0 || endX > 383) {
                throw new IllegalArgumentException("The min point x is 0 and max is 383");
            }
            if (endY < 0 || endY > 287) {
                throw new IllegalArgumentException("The min point y is 0 and max is 287");
            }
            result = LibIRWN640_384_V2.tpd_get_rect_temp_info(rect, temp_info, id_camera);
        }
        // Each of the first three values is shifted right by 4, so a raw 3200 becomes 200.
        temp_info[0] = temp_info[0] >> 4;
        temp_info[1] = temp_info[1] >> 4;
        temp_info[2] = temp_info[2] >> 4;
        return result;
    }

    /**
     * Get line TPD, the first three values are returned divided by 16
     */
    public int getLineTemperatureInfo(int startX, int startY, int endX, int endY, int[] temp_info) {
        // Same seven-int layout and per-model bounds as getRectTemperatureInfo, but the four
        // coordinates are the two end points of a line.
        if (temp_info == null || temp_info.length != 7) {
            throw new IllegalArgumentException("The array cannot be empty and length is 7");
        }
        int result = 0;
        int[] line = {startX, startY, endX, endY};
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            if (startX < 0 || startX > 255) {
                throw new IllegalArgumentException("The min point x is 0 and max is 255");
            }
            if (startY < 0 || startY > 191) {
                throw new IllegalArgumentException("The min point y is 0 and max is 191");
            }
            if (endX < 0 || endX > 255) {
                throw new IllegalArgumentException("The min point x is 0 and max is 255");
            }
            if (endY < 0 || endY > 191) {
                throw new IllegalArgumentException("The min point y is 0 and max is 191");
            }
            result = LibIRCMD.tpd_get_line_temp_info(line, temp_info, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            if (startX < 0 || startX > 255) {
                throw new IllegalArgumentException("The min point x is 0 and max is 255");
            }
            if (startY < 0 || startY > 191) {
                throw new IllegalArgumentException("The min point y is 0 and max is 191");
            }
            if (endX < 0 || endX > 255) {
                throw new IllegalArgumentException("The min point x is 0 and max is 255");
            }
            if (endY < 0 || endY > 191) {
                throw new IllegalArgumentException("The min point y is 0 and max is 191");
            }
            result = LibIRI2CCMD.tpd_get_line_temp_info(line, temp_info, i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType)) {
            if (startX < 0 || startX > 639) {
                throw new IllegalArgumentException("The min point x is 0 and max is 639");
            }
            if (startY < 0 || startY > 511) {
                throw new IllegalArgumentException("The min point y is 0 and max is 511");
            }
            if (endX < 0 || endX > 639) {
                throw new IllegalArgumentException("The min point x is 0 and max is 639");
            }
            if (endY < 0 || endY > 511) {
                throw new IllegalArgumentException("The min point y is 0 and max is 511");
            }
            result = LibIRWN640_384.tpd_get_line_temp_info(line, temp_info, id_camera);
        } else if (IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            if (startX < 0 || startX > 383) {
                throw new IllegalArgumentException("The min point x is 0 and max is 383");
            }
            if (startY < 0 || startY > 287) {
                throw new IllegalArgumentException("The min point y is 0 and max is 287");
            }
            if (endX < 0 || endX > 383) {
                throw new IllegalArgumentException("The min point x is 0 and max is 383");
            }
            if (endY < 0 || endY > 287) {
                throw new IllegalArgumentException("The min point y is 0 and max is 287");
            }
            result = LibIRWN640_384.tpd_get_line_temp_info(line, temp_info, id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType)) {
            if (startX < 0 || startX > 639) {
                throw new IllegalArgumentException("The min point x is 0 and max is 639");
            }
            if (startY < 0 || startY > 511) {
                throw new IllegalArgumentException("The min point y is 0 and max is 511");
            }
            if (endX < 0 || endX > 639) {
                throw new IllegalArgumentException("The min point x is 0 and max is 639");
            }
            if (endY < 0 || endY > 511) {
                throw new IllegalArgumentException("The min point y is 0 and max is 511");
            }
            result = LibIRWN640_384_V2.tpd_get_line_temp_info(line, temp_info, id_camera);
        } else if (IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            if (startX < 0 || startX > 383) {
                throw new IllegalArgumentException("The min point x is 0 and max is 383");
            }
            if (startY < 0 || startY > 287) {
                throw new IllegalArgumentException("The min point y is 0 and max is 287");
            }
            if (endX < 0 || endX > 383) {
                throw new IllegalArgumentException("The min point x is 0 and max is 383");
            }
            if (endY < 0 || endY > 287) {
                throw new IllegalArgumentException("The min point y is 0 and max is 287");
            }
            result = LibIRWN640_384_V2.tpd_get_line_temp_info(line, temp_info, id_camera);
        }
        temp_info[0] = temp_info[0] >> 4;
        temp_info[1] = temp_info[1] >> 4;
        temp_info[2] = temp_info[2] >> 4;
        return result;
    }


    /**
     * Get isothermal parameters
     */
    public int getPropIsothermalParam(int[] param1, int[] param2) {
        // WN models only. param1 and param2 are output arrays filled by the native layer, with no
        // length check here.
        if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.get_prop_isothermal_param(param1, param2, id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }


    /**
     * Read TPD BT data
     * @param key     Gain status
     * @param kt_bt_array Array length must be 1201
     */
    public int getTPDBtArray(GainStatus key, short[] kt_bt_array) {
        int key_value;
        // A null key fails the instanceof test and throws. Otherwise its enum value selects the
        // table read.
        if (key instanceof GainStatus) {
            key_value = key.getValue();
        } else {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        // KT and BT tables always hold 1201 shorts; any other length throws before the native
        // call.
        if (kt_bt_array.length != 1201) {
            throw new RuntimeException("The data array length must be 1201.");
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.get_tpd_bt_array(key_value, kt_bt_array, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Write TPD KT data
     * @param gainStatus     Gain status
     * @param ktarray Array length must be 1201
     */
    public int setTPDKtArray(GainStatus gainStatus, short[] ktarray) {
        int key;
        // Same gain conversion and 1201-entry rule as getTPDBtArray; the table is written to the
        // selected gain's storage.
        if (gainStatus instanceof GainStatus) {
            key = gainStatus.getValue();
        } else {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        if (ktarray.length != 1201) {
            throw new RuntimeException("The data array length must be 1201.");
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.set_tpd_kt_array(key, ktarray, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Write TPD NUCT data to the DDR.
     * @param gainStatus High and low gain
     * @param data Data; array length 8192
     */
    public int setTPDNucTArrayToDDR(GainStatus gainStatus, short[] data) {
        int key;
        if (gainStatus instanceof GainStatus) {
            key = gainStatus.getValue();
        } else {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        // NUC-T tables always hold 8192 shorts, the same size multiPointCalibration and
        // loadOrgTemperatureParams require.
        if (data.length != 8192) {
            throw new RuntimeException("The data array length must be 8192.");
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.set_tpd_nuc_t_array_ddr(key, data, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Write TPD BT data
     * @param key  High and low gain
     * @param bt_array  1201 length
     */
    public int setTPDBtArray(GainStatus key, short[] bt_array) {
        int keyValue;
        if (key instanceof GainStatus) {
            keyValue = key.getValue();
        } else {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        // A null key fails the instanceof test and throws. The table must have exactly 1201
        // entries.
        if (bt_array.length != 1201) {
            throw new RuntimeException("The data array length must be 1201.");
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.set_tpd_bt_array(keyValue, bt_array, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Write TPD NUCT data
     * @param key High and low gain
     * @param arrayData 8192 length
     */
    public int setTPDNucTArray(GainStatus key, short[] arrayData) {
        int keyValue;
        if (key instanceof GainStatus) {
            keyValue = key.getValue();
        } else {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        // Same 8192-entry requirement as setTPDNucTArrayToDDR, but sent through
        // set_tpd_nuc_t_array and not the DDR variant.
        if (arrayData.length != 8192) {
            throw new RuntimeException("The data array length must be 8192.");
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.set_tpd_nuc_t_array(keyValue, arrayData, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Read TPD BT data from DDR
     * @param bt_array 1201 length
     */
    public int getTPDBtArrayFromDDR(short[] bt_array) {
        // No gain is selected for the DDR reads; only the length of the buffer is checked.
        if (bt_array.length != 1201) {
            throw new RuntimeException("The data array length must be 1201.");
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.get_tpd_bt_array_ddr(bt_array, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Read TPD NUCT data
     * @param key Gain status
     * @param nuct_data_out Output data, 8192 length
     */
    public int getTPDNucTArray(GainStatus key, short[] nuct_data_out) {
        int keyValue;
        if (key instanceof GainStatus) {
            keyValue = key.getValue();
        } else {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        // Gain-selected read of the 8192-entry NUC-T table into the caller's buffer.
        if (nuct_data_out.length != 8192) {
            throw new RuntimeException("The data array length must be 8192.");
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.get_tpd_nuc_t_array(keyValue, nuct_data_out, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Read TPD KT data
     * @param keyValue Gain status
     * @param kt_array 1201 length
     */
    public int getTPDKtArray(GainStatus keyValue, short[] kt_array) {
        int key_value;
        if (keyValue instanceof GainStatus) {
            key_value = keyValue.getValue();
        } else {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        // Mirror of getTPDBtArray for the KT table: same gain conversion and 1201-entry rule.
        if (kt_array.length != 1201) {
            throw new RuntimeException("The data array length must be 1201.");
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.get_tpd_kt_array(key_value, kt_array, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Read TPD NUCT data from DDR
     * @param nuct_data 8192 length
     */
    public int getTPDNucTArrayFromDDR(short[] nuct_data) {
        // DDR read of the NUC-T table; no gain selector is passed.
        if (nuct_data.length != 8192) {
            throw new RuntimeException("The data array length must be 8192.");
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.get_tpd_nuc_t_array_ddr(nuct_data, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Read TPD KT data from DDR
     * @param kt_array 1201 length
     */
    public int getTPDKtArrayFromDDR(short[] kt_array) {
        // DDR read of the KT table; 1201 entries, as in the other KT/BT methods.
        if (kt_array.length != 1201) {
            throw new RuntimeException("The data array length must be 1201.");
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.get_tpd_kt_array_ddr(kt_array, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * One-point KT/BT recalibration
     * @param key Gain status
     * @param bluetemp Blackbody temperature in K
     */
    public int setTPDKtBtRecal1Point(GainStatus key, int bluetemp) {
        int key_value;
        if (key instanceof GainStatus) {
            key_value = key.getValue();
        } else {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        // Uses the same gain-dependent limits as setTPDKtBtRecal2Point: 253..423 K when the gain
        // value is 1, otherwise 273..823 K. The gain is checked but not passed to the native call.
        if (key_value == 1) {
            if (bluetemp < 253 || bluetemp > 423) {
                throw new IllegalArgumentException("The min temperature is 253 and max is 423 in high gain with unit:K");
            }
        } else {
            if (bluetemp < 273 || bluetemp > 823) {
                throw new IllegalArgumentException("The min temperature is 273 and max is 823 in low gain with unit:K");
            }
        }
        // USB_IR_256_384 has no branch here; its recalibration goes through setTPDKtBtRecalPoint
        // instead.
        if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.tpd_ktbt_recal_1point(bluetemp, i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.tpd_ktbt_recal_1point(bluetemp, id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            return LibIRWN640_384_V2.tpd_ktbt_recal_1point(bluetemp, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * KT/BT recalibration
     * @param tpdKtBtRecalPointType Recalibration point type
     * @param bluetemp   blackbody temperature
     */
    public int setTPDKtBtRecalPoint(TPDKtBtRecalPointType tpdKtBtRecalPointType, int bluetemp) {
        // No temperature range is checked here, unlike the one- and two-point variants; bluetemp
        // goes to the native layer as given.
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.tpd_ktbt_recal_point(tpdKtBtRecalPointType.getValue(), bluetemp, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Get Org Env Param
     * @param keyValue Org Env Param Mem ID
     * @param org_ems
     * @param org_tau
     * @param org_ta
     * @param org_tu
     */
    public long getDevOrgEnvParam(long keyValue, int[] org_ems, int[] org_tau, int[] org_ta, int[] org_tu) {
        // All four outputs must be single-element arrays, each checked on its own so the message
        // names the failing one.
        if (org_ems == null || org_ems.length != 1) {
            throw new IllegalArgumentException("The ems array cannot be empty and length is 1");
        }
        if (org_tau == null || org_tau.length != 1) {
            throw new IllegalArgumentException("The tau array cannot be empty and length is 1");
        }
        if (org_ta == null || org_ta.length != 1) {
            throw new IllegalArgumentException("The ta array cannot be empty and length is 1");
        }
        if (org_tu == null || org_tu.length != 1) {
            throw new IllegalArgumentException("The tu array cannot be empty and length is 1");
        }
        // SPI module only. keyValue is passed through unchanged as the memory id.
        if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.get_dev_org_param(keyValue, org_ems, org_tau, org_ta, org_tu);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Write Org Env Param
     */
    public long updateOrgEnvParam(GainStatus key, long memId) {
        int keyValue;
        if (key instanceof GainStatus) {
            keyValue = key.getValue();
        } else {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        // The USB call takes its arguments in a different order, with the device id first and not
        // last.
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.update_org_env_param(id_camera, keyValue, memId);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.update_org_env_param(i2c_path, slave_address, keyValue, memId);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Write Org Env Param without sending the command
     */
    public long updateOrgEnvParamWithNoSendCommand(GainStatus key, long memId) {
        int keyValue;
        if (key instanceof GainStatus) {
            keyValue = key.getValue();
        } else {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        // Only the SPI module has this variant. The USB types throw a different message from any
        // other type.
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.update_org_env_param_with_no_send_command(i2c_path, slave_address, keyValue, memId);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException("This method has not been implemented under this IRCMDType.");
        }
    }

    /**
     * Read the device mode through XDATA
     */
    public int getDeviceMode(byte[] mode) {
        // The mode is returned in a one-byte array. onCreate does not use this method; it calls
        // LibIRCMD.getDeviceMode directly.
        if (mode == null || mode.length != 1) {
            throw new IllegalArgumentException("The array cannot be empty and length is 1");
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            // A fixed key and index select the mode byte through xdata_read.
            return LibIRCMD.xdata_read('\f', (byte) 1, mode, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Set isothermal temperature range with fixed environment parameters
     * @param key       Gain status; low gain passes sn, otherwise pn
     * @param ems       Emissivity 0~1
     * @param avg_ta    TA in Celsius
     * @param avg_tu    TU in Celsius
     * @param dist      Distance 0~50
     * @param hum       Humidity 0~1
     */
    public int setIsothermalTempFixed(GainStatus key, byte[] pn, byte[] sn, double ems, double avg_ta, double avg_tu, double dist, double hum, int max_temp, int min_temp, GainMode gain_mode) {
        // A null key fails the instanceof test and throws. The value read is not used further; the
        // gain is compared by identity below.
        if (key instanceof GainStatus) {
            key.getValue();
        } else {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        // Emissivity and humidity are fractions in 0..1, and distance is limited to 0..50.
        if (ems < 0 || ems > 1) {
            throw new IllegalArgumentException("The min ems is 0 and max is 1");
        }
        // LOW_GAIN accepts TA and TU from -43 to 600 °C, and any other gain only up to 157 °C. For
        // example, 300 °C passes only in low gain.
        if (key == GainStatus.LOW_GAIN) {
            if (avg_ta < -43 || avg_ta > 600) {
                throw new IllegalArgumentException("The min ta is -43 and max is 600 in low gain with unit:Celcius");
            }
            if (avg_tu < -43 || avg_tu > 600) {
                throw new IllegalArgumentException("The min tu is -43 and max is 600 in low gain with unit:Celcius");
            }
        } else {
            if (avg_ta < -43 || avg_ta > 157) {
                throw new IllegalArgumentException("The min ta is -43 and max is 157 in high gain with unit:Celcius");
            }
            if (avg_tu < -43 || avg_tu > 157) {
                throw new IllegalArgumentException("The min tu is -43 and max is 157 in high gain with unit:Celcius");
            }
        }
        if (dist < 0 || dist > 50) {
            throw new IllegalArgumentException("The min dist is 0 and max is 50");
        }
        if (hum < 0 || hum > 1) {
            throw new IllegalArgumentException("The hum dist is 0 and max is 1");
        }
        // Equal values are accepted, since the check only rejects max_temp below min_temp.
        if (max_temp < min_temp) {
            throw new IllegalArgumentException("highTemp must be smaller than lowTemp");
        }
        int gain_value;
        // A null gain_mode fails the instanceof test and throws, even though the value is used
        // only by the WN branch.
        if (gain_mode instanceof GainMode) {
            gain_value = gain_mode.getValue();
        } else {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            byte[] pn_data;
            // The identifier array sent depends on the gain: LOW_GAIN sends sn, every other gain
            // sends pn.
            if (key == GainStatus.LOW_GAIN) {
                pn_data = sn;
            } else {
                pn_data = pn;
            }
            return LibIRWN640_384.set_isothermal_temp_fixed(pn_data, ems, avg_ta, avg_tu, dist, hum, max_temp, min_temp, gain_value, id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Set isothermal temperature range without fixed environment parameters
     */
    public int setIsothermalTempWithoutFix(int max_temp, int min_temp) {
        // Same ordering rule as the fixed variant. Only the two limits are sent, and no
        // environment parameters.
        if (max_temp < min_temp) {
            throw new IllegalArgumentException("highTemp must be smaller than lowTemp");
        }
        if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.set_isothermal_temp_without_fix(max_temp, min_temp, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Write device XDATA
     */
    public int xDataWrite(char key, byte index, byte[] data) {
        // The key, index and data go through unchecked; USB_IR_256_384 only.
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.xdata_write(key, index, data, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Hide frame temperature
     */
    private int hideFrameTemperature(PreviewPathChannel pathChannel) {
        // Private overlay helpers; the hide and show pairs take the same preview channel value.
        // Only the frame variants cover more than USB_IR_256_384.
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.tpd_hide_frame_temp(pathChannel.getValue(), id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.tpd_hide_frame_temp(pathChannel.getValue(), i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.tpd_hide_frame_temp(pathChannel.getValue(), id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Hide point temperature
     */
    private int hidePointTemperature(PreviewPathChannel pathChannel, byte pointOrder) {
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.tpd_hide_point_temp(pathChannel.getValue(), pointOrder, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Hide area temperature
     */
    private int hideRectTemperature(PreviewPathChannel pathChannel, byte regionOrder) {
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.tpd_hide_rect_temp(pathChannel.getValue(), regionOrder, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Show frame temperature
     */
    private int showFrameTemperature(PreviewPathChannel pathChannel, byte[] frameData) {
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.tpd_show_frame_temp(pathChannel.getValue(), frameData, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.tpd_show_frame_temp(pathChannel.getValue(), frameData, i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.tpd_show_frame_temp(pathChannel.getValue(), frameData, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Show point temperature
     */
    private int showPointTemperature(PreviewPathChannel pathChannel, byte pointOrder, int[] point) {
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.tpd_show_point_temp(pathChannel.getValue(), pointOrder, point, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Show area temperature
     */
    private int showRectTemperature(PreviewPathChannel pathChannel, byte regionOrder, int[] rect) {
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.tpd_show_rect_temp(pathChannel.getValue(), regionOrder, rect, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public int updateOOCOrB(UpdateOOCOrBType updateType) {
        // USB_IR_256_384 only. UpdateOOCOrBType is sent as its enum value.
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.ooc_b_update(updateType.getValue(), id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public int getTPDCalibParam(GainStatus gainStatus, TempCalibParam_t calibDataOut) {
        int gain;
        // A null gainStatus fails the instanceof test and throws. calibDataOut is filled by the
        // native layer.
        if (gainStatus instanceof GainStatus) {
            gain = gainStatus.getValue();
        } else {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.get_tpd_calib_param(gain, calibDataOut, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Multi-point temperature calibration
     *
     * @param type                       product type
     * @param calibData                  correction data
     * @param orgNucTable                nuc table，size： 8192
     * @param orgKt                      Kt，size：1201
     * @param orgBt                      Bt，size：1201
     * @param newNucTable                Newnuctable，size：8192
     * @param newKt                      Newkt，size：1201
     * @param newBt                      Newbt，size：1201
     * @param tempCalibParam_t           A data structure of calibration parameters
     * @param env_cor_param_array        environmental calibration parameters
     * @param multi_point_calib_temp_arr multi-point temperature, same length as env_cor_param_array
     * @param secondCalHighIndex
     * @param secondCalLowIndex
     */
    public int multiPointCalibration(ProductType type, byte[] calibData, short[] orgNucTable, short[] orgKt,
                                     short[] orgBt, short[] newNucTable, short[] newKt, short[] newBt,
                                     TempCalibParam_t tempCalibParam_t,
                                     float[][] env_cor_param_array,
                                     float[][] multi_point_calib_temp_arr,
                                     int secondCalHighIndex, int secondCalLowIndex) {
        // All six tables must be non-null with exact sizes, 8192 for NUC tables and 1201 for
        // KT/BT, before any device work starts.
        if (orgNucTable == null || orgNucTable.length != 8192) {
            throw new RuntimeException("The param org_nuc_table can not be null and array length must be 8192.");
        }
        if (orgKt == null || orgKt.length != 1201) {
            throw new RuntimeException("The param org_kt can not be null and array length must be 1201.");
        }
        if (orgBt == null || orgBt.length != 1201) {
            throw new RuntimeException("The param org_bt can not be null and array length must be 1201.");
        }
        if (newNucTable == null || newNucTable.length != 8192) {
            throw new RuntimeException("The param new_nuc_table can not be null and array length must be 8192.");
        }
        if (newKt == null || newKt.length != 1201) {
            throw new RuntimeException("The param new_kt can not be null and array length must be 1201.");
        }
        if (newBt == null || newBt.length != 1201) {
            throw new RuntimeException("The param new_bt can not be null and array length must be 1201.");
        }
        if (tempCalibParam_t == null) {
            throw new RuntimeException("The param temp_calib_param can not be null.");
        }
        // At least two calibration points are needed, with one environment row per point, so both
        // outer arrays must have the same length.
        if (env_cor_param_array == null || env_cor_param_array.length < 2) {
            throw new RuntimeException("The param env_cor_param_array can not be null and min length is 2.");
        }
        if (multi_point_calib_temp_arr == null || multi_point_calib_temp_arr.length < 2) {
            throw new RuntimeException("The param multi_point_temp_array can not be null and min length is 2.");
        }
        if (env_cor_param_array.length != multi_point_calib_temp_arr.length) {
            throw new RuntimeException("The param env_cor_param_array and multi_point_temp_array length must be equal");
        }
        // The two second-calibration indices must fall inside the point array. With three points,
        // an index of 3 throws.
        if (secondCalHighIndex >= multi_point_calib_temp_arr.length
                || secondCalLowIndex >= multi_point_calib_temp_arr.length) {
            throw new RuntimeException("array index of second_cal_high_index or second_cal_low_index out of bounds.");
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.multi_point_calibration(type.getValue(), calibData, orgNucTable, orgKt, orgBt, newNucTable,
                    newKt, newBt, tempCalibParam_t, env_cor_param_array, multi_point_calib_temp_arr,
                    secondCalHighIndex, secondCalLowIndex, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Multi-point calibration, one point correction
     */
    public int multiPointCalibrationOnePointCorrect(ProductType type, byte[] correct_data, short[] nucT_array,
                                                    short[] kt_array, short[] bt_array, TempCalibParam_t tempCalibParam,
                                                    float[][] env_corrects_param, float[][] multi_point_temp_param, short[] nucT_array_out) {
        // Only the first wrong length in the chain is reported; a bad kt array is not mentioned
        // while nucT_array is also wrong.
        if (nucT_array.length != 8192) {
            throw new RuntimeException("The nuc_table array length must be 8192.");
        } else if (kt_array.length != 1201) {
            throw new RuntimeException("The kt array length must be 1201.");
        } else if (bt_array.length != 1201) {
            throw new RuntimeException("The bt array length must be 1201.");
        }
        if (tempCalibParam == null) {
            throw new RuntimeException("The param temp_calib_param can not be null.");
        }
        // This variant needs exactly three environment rows and three point rows, unlike
        // multiPointCalibration's "at least two".
        if (env_corrects_param.length != 3) {
            throw new RuntimeException("The env_cor_param_array length must be 3.");
        }
        if (multi_point_temp_param.length != 3) {
            throw new RuntimeException("The multi_point_temp_array length must be 3.");
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.multi_point_calibration_one_point_correct(type.getValue(), correct_data, nucT_array, kt_array, bt_array, tempCalibParam,
                    env_corrects_param, multi_point_temp_param, nucT_array_out, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    //------------------------------------For WN640_512----------------------------------------------------

    /**
     *  Get the preview frame rate
     * @param fps
     */
    public int getPreviewFPS(int[] fps) {
        // WN models only. The frame rate is returned in a one-element array.
        if (fps == null || fps.length != 1) {
            throw new IllegalArgumentException("The array cannot be empty and length is 1");
        }
        if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.preview_fps_get(fps, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Obtain isothermal switch
     *
     * @param channel Preview path selection
     * @param value   on or off
     */
    public int getPropIsothermalSwitch(PreviewPathChannel channel, byte[] value) {
        // WN models only. The channel picks the preview path, and value is filled without a length
        // check.
        if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.get_prop_isothermal_switch(channel.getValue(), value, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Retrieve the current pseudo color.
     *
     * @param channel   Preview Pass Channel
     * @param colorType Pseudo color output
     */
    public int getPseudoColor(PreviewPathChannel channel, byte[] colorType) {
        // The three older families read per channel. The V2 models use the getPseudoColor(int[])
        // overload instead.
        if (colorType == null || colorType.length != 1) {
            throw new IllegalArgumentException("The array cannot be empty and length is 1");
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.pseudo_color_get(channel.getValue(), colorType, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.pseudo_color_get(channel.getValue(), colorType, i2c_path, slave_address);
        }else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.pseudo_color_get(channel.getValue(), colorType, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     *  Set the preview frame rate
     * @param fps  at least 1
     */
    public int setPreviewFPS(int fps) {
        // Unlike the preview start methods, fps is passed as an int and not narrowed to a byte.
        if (fps < 1) {
            throw new IllegalArgumentException("The fps min is 1");
        }
        if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.preview_fps_set(fps, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }
    //----------------------------------------END-------------------------------------------------

    public String getIRCMDVersion() {
        // The version comes from whichever native library the type selects, so it describes that
        // library and not the device.
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.getIRCMDVersion();
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.getIRI2CCMDVersion();
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.getIRI2CWn640CMDVersion();
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            return LibIRWN640_384_V2.getIRI2CWN640CMDVersion();
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public int getOverexposureParams(PropOverexposureParams params, long[] value) {
        // long[] output filled by the native layer for every model family; the array length is not
        // checked.
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.get_prop_overexposure_params(params.getValue(), value, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.get_prop_overexposure_params(params.getValue(), value, i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.get_prop_overexposure_params(params.getValue(), value, id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            return LibIRWN640_384_V2.get_prop_overexposure_params(params.getValue(), value, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public int setOverexposureParams(PropOverexposureParams params, PropOverexposureParamsValue value) {
        int paramValue;
        // Each parameter demands a specific value subtype; a mismatched or null value throws
        // before the device is contacted.
        switch (params) {
            case OVEXP_PROP_SWITCH:
                if (!(value instanceof PropOverexposureParamsValue.StatusSwith)) {
                    throw new RuntimeException("The format of the parameter type and the type value do not match.");
                }
                paramValue = ((PropOverexposureParamsValue.StatusSwith) value).getValue();
                break;
            case OVEXP_PROP_PIX_THRESHOLD:
            case OVEXP_PROP_CNT_THRESHOLD:
            case OVEXP_PROP_CNT_DELAY_CLOSE:
                if (!(value instanceof PropOverexposureParamsValue.NumberType)) {
                    throw new RuntimeException("The format of the parameter type and the type value do not match.");
                }
                paramValue = ((PropOverexposureParamsValue.NumberType) value).getValue();
                // The three numeric thresholds must fit 0..65535.
                if (paramValue < 0 || paramValue > 65535) {
                    throw new IllegalArgumentException("The min value is 0 and max is 65535");
                }
                break;
            default:
                // Parameters not listed above are sent with value 0.
                paramValue = 0;
                break;
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.set_prop_overexposure_params(params.getValue(), paramValue, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.set_prop_overexposure_params(params.getValue(), paramValue, i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.set_prop_overexposure_params(params.getValue(), paramValue, id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            return LibIRWN640_384_V2.set_prop_overexposure_params(params.getValue(), paramValue, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * USB_IR_256_384 only. The stop status is returned in a one-byte array for the given channel.
     */
    public int getPreviewStopStatus(PreviewPathChannel channel, byte[] status) {
        if (status == null || status.length != 1) {
            throw new IllegalArgumentException("The array cannot be empty and length is 1");
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.get_preview_stop_status(channel.getValue(), status, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public int getPropAutoShutterParameter(PropAutoShutterParameter parameter, int[] value) {
        if (value == null || value.length != 1) {
            throw new IllegalArgumentException("The array cannot be empty and length is 1");
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.get_prop_auto_shutter_params(parameter.getValue(), value, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.get_prop_auto_shutter_params(parameter.getValue(), value, i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            // Both WN families accept only parameters whose enum value is below 5; the 256-wide
            // modules accept all.
            if (parameter.getValue() >= 5) {
                throw new RuntimeException("Invalid parameter.");
            }
            return LibIRWN640_384.get_prop_auto_shutter_params(parameter.getValue(), value, id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            if (parameter.getValue() >= 5) {
                throw new RuntimeException("Invalid parameter.");
            }
            return LibIRWN640_384_V2.get_prop_auto_shutter_params(parameter.getValue(), value, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public int setPropAutoShutterParameter(PropAutoShutterParameter parameter, PropAutoShutterParameterValue value) {
        int paramValue;
        // Switch parameters need a StatusSwith value; the interval and threshold parameters need
        // NumberType and are checked against their own ranges below.
        switch (parameter) {
            case SHUTTER_PROP_PROTECT_SWITCH:
            case SHUTTER_PROP_SWITCH:
                if (!(value instanceof PropAutoShutterParameterValue.StatusSwith)) {
                    throw new RuntimeException("The format of the parameter type and the type value do not match.");
                }
                paramValue = ((PropAutoShutterParameterValue.StatusSwith) value).getValue();
                break;
            case SHUTTER_PROP_ANY_INTERVAL:
                if (!(value instanceof PropAutoShutterParameterValue.NumberType)) {
                    throw new RuntimeException("The format of the parameter type and the type value do not match.");
                }
                paramValue = ((PropAutoShutterParameterValue.NumberType) value).getValue();
                // The "any" interval allows 0..655, while the min and max intervals below must be
                // at least 5.
                if (paramValue < 0 || paramValue > 655) {
                    throw new IllegalArgumentException("The min INTERVAL is 0 and max is 655");
                }
                break;
            case SHUTTER_PROP_MIN_INTERVAL:
            case SHUTTER_PROP_MAX_INTERVAL:
                if (!(value instanceof PropAutoShutterParameterValue.NumberType)) {
                    throw new RuntimeException("The format of the parameter type and the type value do not match.");
                }
                paramValue = ((PropAutoShutterParameterValue.NumberType) value).getValue();
                if (paramValue < 5 || paramValue > 655) {
                    throw new IllegalArgumentException("The min INTERVAL is 5 and max is 655");
                }
                break;
            case SHUTTER_PROTECT_THR_LOW_GAIN:
            case SHUTTER_PROTECT_THR_HIGH_GAIN:
            case SHUTTER_PROP_TEMP_THRESHOLD_OOC:
            case SHUTTER_PROP_TEMP_THRESHOLD_B:
                if (!(value instanceof PropAutoShutterParameterValue.NumberType)) {
                    throw new RuntimeException("The format of the parameter type and the type value do not match.");
                }
                paramValue = ((PropAutoShutterParameterValue.NumberType) value).getValue();
                // Protection and OOC/B thresholds share the 0..65535 range.
                if (paramValue < 0 || paramValue > 65535) {
                    throw new IllegalArgumentException("The min THRESHOLD is 0 and max is 65535");
                }
                break;
            default:
                // Unlisted parameters are sent with value 0.
                paramValue = 0;
                break;
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.set_prop_auto_shutter_params(parameter.getValue(), paramValue, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.set_prop_auto_shutter_params(parameter.getValue(), paramValue, i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            // The same below-5 restriction as getPropAutoShutterParameter, checked after the value
            // was already validated.
            if (parameter.getValue() >= 5) {
                throw new RuntimeException("Invalid parameter.");
            }
            return LibIRWN640_384.set_prop_auto_shutter_params(parameter.getValue(), paramValue, id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            if (parameter.getValue() >= 5) {
                throw new RuntimeException("Invalid parameter.");
            }
            return LibIRWN640_384_V2.set_prop_auto_shutter_params(parameter.getValue(), paramValue, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public int getPropImageParams(PropImageParams params, int[] value) {
        if (value == null || value.length != 1) {
            throw new IllegalArgumentException("The array cannot be empty and length is 1");
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            // USB_IR_256_384 rejects IMAGE_PROP_SEL_FLYER. The SPI module rejects any parameter
            // whose enum value is 11 or above.
            if (PropImageParams.IMAGE_PROP_SEL_FLYER == params) {
                throw new RuntimeException("Invalid parameter.");
            }
            return LibIRCMD.get_prop_image_params(params.getValue(), value, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            if (params.getValue() >= 11) {
                throw new RuntimeException("Invalid parameter.");
            }
            return LibIRI2CCMD.get_prop_image_params(params.getValue(), value, i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.get_prop_image_params(params.getValue(), value, id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            return LibIRWN640_384_V2.get_prop_image_params(params.getValue(), value, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public int setPropImageParams(PropImageParams params, PropImageParamsValue value) {
        // Starts at 0, so parameters that hit the default branch are sent with value 0.
        int paramValue = 0;
        switch (params) {
            case IMAGE_PROP_LEVEL_TNR:
                if (!(value instanceof PropImageParamsValue.TNRType)) {
                    throw new RuntimeException("The format of the parameter type and the type value do not match.");
                }
                paramValue = ((PropImageParamsValue.TNRType) value).getValue();
                break;
            case IMAGE_PROP_LEVEL_SNR:
                if (!(value instanceof PropImageParamsValue.SNRType)) {
                    throw new RuntimeException("The format of the parameter type and the type value do not match.");
                }
                paramValue = ((PropImageParamsValue.SNRType) value).getValue();
                break;
            case IMAGE_PROP_LEVEL_DDE:
                if (!(value instanceof PropImageParamsValue.DDEType)) {
                    throw new RuntimeException("The format of the parameter type and the type value do not match.");
                }
                paramValue = ((PropImageParamsValue.DDEType) value).getValue();
                break;
            case IMAGE_PROP_LEVEL_MAX_GAIN:
                if (!(value instanceof PropImageParamsValue.NumberType)) {
                    throw new RuntimeException("The format of the parameter type and the type value do not match.");
                }
                paramValue = ((PropImageParamsValue.NumberType) value).getValue();
                // On USB_IR_256_384 the allowed maximum depends on the project version read from
                // the device. Other types always allow 0..255.
                if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
                    byte[] projectInfo = new byte[4];
                    // The status of this read is not checked. If it fails, projectInfo stays all
                    // zero and the 0..255 range applies.
                    getDeviceInfo(DeviceInfoType.DEV_INFO_PROJECT_INFO, projectInfo);
                    // For example, version bytes minor 2, major 3 (3.2) allow 255; minor 3, major
                    // 3 (3.3) or any major 4 allow only 127.
                    byte majorVersion = projectInfo[1];
                    // Project versions below 3.3 accept up to 255, newer ones up to 127
                    if (majorVersion <= 3 && (majorVersion != 3 || projectInfo[0] < 3)) {
                        if (paramValue < 0 || paramValue > 255) {
                            throw new IllegalArgumentException("The min BRIGHTNESS is 0 and max is 255");
                        }
                    } else if (paramValue < 0 || paramValue > 127) {
                        throw new IllegalArgumentException("The min BRIGHTNESS is 0 and max is 127");
                    }
                } else if (paramValue < 0 || paramValue > 255) {
                    throw new IllegalArgumentException("The min BRIGHTNESS is 0 and max is 255");
                }
                break;
            case IMAGE_PROP_LEVEL_BRIGHTNESS:
            case IMAGE_PROP_LEVEL_CONTRAST:
            case IMAGE_PROP_LEVEL_BOS:
                if (!(value instanceof PropImageParamsValue.NumberType)) {
                    throw new RuntimeException("The format of the parameter type and the type value do not match.");
                }
                paramValue = ((PropImageParamsValue.NumberType) value).getValue();
                // Brightness, contrast and BOS share 0..255, on every model.
                if (paramValue < 0 || paramValue > 255) {
                    throw new IllegalArgumentException("The min BRIGHTNESS is 0 and max is 255");
                }
                break;
            case IMAGE_PROP_MODE_AGC:
                if (!(value instanceof PropImageParamsValue.AGCType)) {
                    throw new RuntimeException("The format of the parameter type and the type value do not match.");
                }
                paramValue = ((PropImageParamsValue.AGCType) value).getValue();
                break;
            case IMAGE_PROP_ONOFF_AGC:
            case IMAGE_PROP_SEL_FLYER:
                if (!(value instanceof PropImageParamsValue.StatusSwith)) {
                    throw new RuntimeException("The format of the parameter type and the type value do not match.");
                }
                paramValue = ((PropImageParamsValue.StatusSwith) value).getValue();
                break;
            case IMAGE_PROP_SEL_MIRROR_FLIP:
                if (!(value instanceof PropImageParamsValue.MirrorFlipType)) {
                    throw new RuntimeException("The format of the parameter type and the type value do not match.");
                }
                paramValue = ((PropImageParamsValue.MirrorFlipType) value).getValue();
                break;
            case IMAGE_PROP_SEL_ROI:
                if (!(value instanceof PropImageParamsValue.ROIType)) {
                    throw new RuntimeException("The format of the parameter type and the type value do not match.");
                }
                paramValue = ((PropImageParamsValue.ROIType) value).getValue();
                break;
            case IMAGE_PROP_LEVEL_DDE_STR:
                if (!(value instanceof PropImageParamsValue.NumberType)) {
                    throw new RuntimeException("The format of the parameter type and the type value do not match.");
                }
                paramValue = ((PropImageParamsValue.NumberType) value).getValue();
                // The DDE strength is limited to 0..50.
                if (paramValue < 0 || paramValue > 50) {
                    throw new IllegalArgumentException("The min BRIGHTNESS is 0 and max is 50");
                }
                break;
            default:
                break;
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            // Both this setter and getPropImageParams reject IMAGE_PROP_SEL_FLYER on
            // USB_IR_256_384.
            if (PropImageParams.IMAGE_PROP_SEL_FLYER == params) {
                throw new RuntimeException("Invalid parameter.");
            }
            return LibIRCMD.set_prop_image_params(params.getValue(), paramValue, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            if (params.getValue() >= 11) {
                throw new RuntimeException("Invalid parameter.");
            }
            return LibIRI2CCMD.set_prop_image_params(params.getValue(), paramValue, i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.set_prop_image_params(params.getValue(), paramValue, id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            // The V2 models do not accept TNR, SNR, AGC on/off, max gain or BOS, even though the
            // value checks above already passed for them.
            if (PropImageParams.IMAGE_PROP_LEVEL_TNR == params
                    || PropImageParams.IMAGE_PROP_LEVEL_SNR == params
                    || PropImageParams.IMAGE_PROP_ONOFF_AGC == params
                    || PropImageParams.IMAGE_PROP_LEVEL_MAX_GAIN == params
                    || PropImageParams.IMAGE_PROP_LEVEL_BOS == params) {
                throw new RuntimeException("Invalid parameter.");
            }
            // On the V2 models the DDE level must be 3 or below, a stricter limit than the other
            // families have.
            if (PropImageParams.IMAGE_PROP_LEVEL_DDE == params && paramValue > 3) {
                throw new RuntimeException("Value is out of range");
            }
            return LibIRWN640_384_V2.set_prop_image_params(params.getValue(), paramValue, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public int getPropIsothermalSwitch(int[] value) {
        // This int[] overload always throws, for every type.
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public int setPropIsothermalParam(int param1, int param2) {
        // WN models only; both parameters are sent unchecked.
        if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.set_prop_isothermal_param(param1, param2, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public int setPropIsothermalSwitch(PreviewPathChannel channel, StatusSwitch status) {
        if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            // The switch is narrowed to a byte for both the SPI and the WN calls.
            return LibIRI2CCMD.set_prop_isothermal_switch(channel.getValue(), (byte) status.getValue(), i2c_path,
                    slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.set_prop_isothermal_switch(channel.getValue(), (byte) status.getValue(), id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * WN models only. The byte[] overload is the one that reaches the device.
     */
    public int getPropSelfAdaptionEn(byte[] value) {
        if (value == null || value.length != 1) {
            throw new IllegalArgumentException("The array cannot be empty and length is 1");
        }
        if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.get_prop_self_adaption_en(value, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * The int[] overload checks its array and then throws for every type.
     */
    public int getPropSelfAdaptionEn(int[] value) {
        if (value == null || value.length != 1) {
            throw new IllegalArgumentException("The array cannot be empty and length is 1");
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public int setPropSelfAdaptionEn(StatusSwitch status) {
        // WN models only. StatusSwitch is narrowed to a byte.
        if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.set_prop_self_adaption_en((byte) status.getValue(), id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public int getPropTPDParams(PropTPDParams params, int[] value) {
        if (value == null || value.length != 1) {
            throw new IllegalArgumentException("The array cannot be empty and length is 1");
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.get_prop_tpd_params(params.getValue(), value, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.get_prop_tpd_params(params.getValue(), value, i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.get_prop_tpd_params(params.getValue(), value, id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            // The V2 models support only TPD_PROP_GAIN_SEL. setPropTPDParams relies on that when
            // it reads the gain.
            if (PropTPDParams.TPD_PROP_GAIN_SEL != params) {
                throw new RuntimeException("Invalid parameter.");
            }
            return LibIRWN640_384_V2.get_prop_tpd_params(params.getValue(), value, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public int setPropTPDParams(PropTPDParams params, PropTPDParamsValue value) {
        int paramValue = 0;
        switch (params) {
            case TPD_PROP_DISTANCE:
                if (!(value instanceof PropTPDParamsValue.NumberType)) {
                    throw new RuntimeException("The format of the parameter type and the type value do not match.");
                }
                paramValue = ((PropTPDParamsValue.NumberType) value).getValue();
                // Distance accepts 0..25600.
                if (paramValue < 0 || paramValue > 25600) {
                    throw new IllegalArgumentException("The min DISTANCE is 0 and max is 25600");
                }
                break;
            case TPD_PROP_TU:
            case TPD_PROP_TA: {
                if (!(value instanceof PropTPDParamsValue.NumberType)) {
                    throw new RuntimeException("The format of the parameter type and the type value do not match.");
                }
                paramValue = ((PropTPDParamsValue.NumberType) value).getValue();
                // The valid TU/TA range depends on the current gain
                int[] gainSel = new int[1];
                // The gain is read from the device before TU/TA is checked. A negative read status
                // makes the method return IRCMD_ERROR_PARAM's value and not throw.
                if (getPropTPDParams(PropTPDParams.TPD_PROP_GAIN_SEL, gainSel) < IrcmdResult.IRCMD_SUCCESS.getValue()) {
                    return IrcmdResult.IRCMD_ERROR_PARAM.getValue();
                }
                int gain = gainSel[0];
                // Gain 1 allows 230..500 K and gain 0 allows 230..900 K. Any other gain value
                // skips the range check. For example, 700 K passes only at gain 0.
                if (gain == 1) {
                    if (paramValue < 230 || paramValue > 500) {
                        throw new IllegalArgumentException("The min TU/TA is 230 and max is 500 in high gain with unit:K");
                    }
                } else if (gain == 0 && (paramValue < 230 || paramValue > 900)) {
                    throw new IllegalArgumentException("The min TU/TA is 230 and max is 900 in low gain with unit:K");
                }
                break;
            }
            case TPD_PROP_EMS:
                if (!(value instanceof PropTPDParamsValue.NumberType)) {
                    throw new RuntimeException("The format of the parameter type and the type value do not match.");
                }
                paramValue = ((PropTPDParamsValue.NumberType) value).getValue();
                // Emissivity and TAU are both sent as integers in 1..128, not as fractions.
                if (paramValue < 1 || paramValue > 128) {
                    throw new IllegalArgumentException("The min EMS is 1 and max is 128");
                }
                break;
            case TPD_PROP_TAU:
                if (!(value instanceof PropTPDParamsValue.NumberType)) {
                    throw new RuntimeException("The format of the parameter type and the type value do not match.");
                }
                paramValue = ((PropTPDParamsValue.NumberType) value).getValue();
                if (paramValue < 1 || paramValue > 128) {
                    throw new IllegalArgumentException("The min TAU is 1 and max is 128");
                }
                break;
            case TPD_PROP_GAIN_SEL:
                if (!(value instanceof PropTPDParamsValue.GAINSELStatus)) {
                    throw new RuntimeException("The format of the parameter type and the type value do not match.");
                }
                paramValue = ((PropTPDParamsValue.GAINSELStatus) value).getValue();
                break;
            default:
                break;
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.set_prop_tpd_params(params.getValue(), paramValue, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.set_prop_tpd_params(params.getValue(), paramValue, i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.set_prop_tpd_params(params.getValue(), paramValue, id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            // Even after the checks above, the V2 models accept only the gain selection.
            if (PropTPDParams.TPD_PROP_GAIN_SEL != params) {
                throw new RuntimeException("Invalid parameter.");
            }
            return LibIRWN640_384_V2.set_prop_tpd_params(params.getValue(), paramValue, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public int getTPDDistance(char[] distance) {
        // USB_IR_256_384 only. The distance is returned in a one-char array.
        if (distance == null || distance.length != 1) {
            throw new IllegalArgumentException("The array cannot be empty and length is 1");
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.tpd_distance_get(distance, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public int setTPDDistance(char[] distance) {
        // The char array goes through without a length check, unlike getTPDDistance.
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.tpd_distance_set(distance, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public int getTPDEMS(char[] ems) {
        if (ems == null || ems.length != 1) {
            throw new IllegalArgumentException("The array cannot be empty and length is 1");
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.tpd_ems_get(ems, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public int setTPDEMS(byte[] ems) {
        // The setter takes a byte[], while getTPDEMS reads into a char[]. Neither length is
        // checked here.
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.tpd_ems_set(ems, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Whether the device firmware supports replacing temperature with TNR, judged from the PN product name and project version
     */
    public boolean isTempReplacedWithTNREnabled(DeviceType deviceType) {
        // Stays false for every type except USB_IR_256_384 and when neither rule below matches; it
        // never throws for unsupported types.
        boolean enabled = false;
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            byte[] pn = new byte[48];
            // The statuses of both getDeviceInfo calls are ignored. A failed PN read leaves a
            // zero-filled array that CommonUtils.getPNInfo still parses.
            getDeviceInfo(DeviceInfoType.DEV_INFO_GET_PN, pn);
            // The 48-byte PN is turned into a String with the platform default charset before
            // getPNInfo extracts the product name.
            PNInfo pnInfo = CommonUtils.getPNInfo(deviceType, new String(pn));
            if (!TextUtils.isEmpty(pnInfo.getProductName())) {
                byte[] projectInfo = new byte[4];
                getDeviceInfo(DeviceInfoType.DEV_INFO_PROJECT_INFO, projectInfo);
                // The project version is the major byte times 100 plus the minor byte: major 3,
                // minor 6 gives 306.
                int version = projectInfo[1] * 100 + projectInfo[0];
                // A product name containing "P2" needs version 306 or above, and one containing
                // "M2" needs 101 or above; both tests are case-insensitive.
                if (pnInfo.getProductName().toUpperCase().contains("P2") && version >= 306) {
                    enabled = true;
                }
                if (pnInfo.getProductName().toUpperCase().contains("M2") && version >= 101) {
                    enabled = true;
                }
            }
        }
        return enabled;
    }

    public int isY8Mode(byte[] mode) {
        if (mode == null || mode.length != 1) {
            throw new IllegalArgumentException("The array cannot be empty and length is 1");
        }
        // SPI module only. The mode is returned in a one-byte array.
        if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.y8_mode_get(mode, i2c_path, slave_address);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public int loadDefaultParams(DefaultConfigParams params) {
        // No WN V2 branch; both other USB families forward the DefaultConfigParams value.
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.load_prop_default_params(params.getValue(), id_camera);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.load_prop_default_params(params.getValue(), id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public long loadOrgTemperatureParams(GainStatus key, short[] nuc_table_high, short[] nuc_table_low, int param1,
                                         int param2, int param3, int param4) {
        int keyValue;
        if (key instanceof GainStatus) {
            keyValue = key.getValue();
        } else {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        // Both NUC tables must have 8192 entries before the SPI module is called. param1..param4
        // are passed through unchecked.
        if (nuc_table_high.length != 8192) {
            throw new RuntimeException("The nuc_table_high array length must be 8192.");
        }
        if (nuc_table_low.length != 8192) {
            throw new RuntimeException("The nuc_table_low array length must be 8192.");
        }
        if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.load_org_temperature_params(keyValue, nuc_table_high, nuc_table_low, i2c_path,
                    slave_address, param1, param2, param3, param4);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Erase OSD data; only for chip id 0x40
     */
    public int osdErase() {
        if (!IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            throw new RuntimeException("This method has not been implemented under this IRCMDType.");
        }
        byte[] chip_id = new byte[8];
        // A failed chip-id read returns -1; a readable chip id other than "0x40" at byte 2 throws.
        if (getDeviceInfo(DeviceInfoType.DEV_INFO_CHIP_ID, chip_id) != 0) {
            return -1;
        }
        // The same chip-id test guards osdRead and osdWrite.
        if (!"0x40".equals(CommonUtils.toHexString(chip_id[2]))) {
            throw new RuntimeException("The version of sdk can not call this method.");
        }
        return LibIRCMD.osd_erase(id_camera);
    }

    /**
     * Read OSD data; only for chip id 0x40
     */
    public int osdRead(byte[] data) {
        if (!IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            throw new RuntimeException("This method has not been implemented under this IRCMDType.");
        }
        byte[] chip_id = new byte[8];
        if (getDeviceInfo(DeviceInfoType.DEV_INFO_CHIP_ID, chip_id) != 0) {
            return -1;
        }
        if (!"0x40".equals(CommonUtils.toHexString(chip_id[2]))) {
            throw new RuntimeException("The version of sdk can not call this method.");
        }
        // The 4096-byte cap is checked after the chip id, so an oversized buffer on the wrong chip
        // throws the chip message.
        if (data.length > 4096) {
            throw new RuntimeException("The max length is 4096.");
        }
        return LibIRCMD.osd_read(data, id_camera);
    }

    /**
     * Write OSD data after erasing it; only for chip id 0x40
     */
    public int osdWrite(byte[] data) {
        if (!IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            throw new RuntimeException("This method has not been implemented under this IRCMDType.");
        }
        byte[] chip_id = new byte[8];
        if (getDeviceInfo(DeviceInfoType.DEV_INFO_CHIP_ID, chip_id) != 0) {
            return -1;
        }
        if (!"0x40".equals(CommonUtils.toHexString(chip_id[2]))) {
            throw new RuntimeException("The version of sdk can not call this method.");
        }
        if (data.length > 4096) {
            throw new RuntimeException("The max length is 4096.");
        }
        // Erases through osdErase, which repeats the chip-id check; its status is ignored and only
        // the write's status is returned.
        osdErase();
        return LibIRCMD.osd_write(data, id_camera);
    }

    /**
     * Basic preview module, switch video format
     */
    public int previewModeSelect(BasicInterfaceFormatTypes_e types_e, BasicImageOutputFormats_e formats_e) {
        // V2 only. The interface and output formats are sent as their enum values.
        if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            return LibIRWN640_384_V2.preview_mode_select(types_e.getValue(), formats_e.getValue(), id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Basic preview module, set yuv format
     */
    public int previewYuvFormatSet(BasicPreviewYuvTypes_e types_e) {
        // V2 only. The YUV layout is sent as its enum value.
        if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            return LibIRWN640_384_V2.preview_yuv_format_set(types_e.getValue(), id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public int readBTData(GainMode gainMode, short[] first_bt_array, short[] second_bt_array) {
        int gain_value;
        // A null gainMode fails the instanceof test and throws. Both output arrays go to the
        // native layer unchecked.
        if (gainMode instanceof GainMode) {
            gain_value = gainMode.getValue();
        } else {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.read_bt(gain_value, first_bt_array, second_bt_array, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.read_bt(gain_value, first_bt_array, second_bt_array, i2c_path, slave_address);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public int readErrorLog(byte[] error_log) {
        // The log buffer must be exactly 8192 bytes, and only the V2 models provide this read.
        if (error_log.length != 8192) {
            throw new RuntimeException("The data array length must be 8192.");
        }
        if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            return LibIRWN640_384_V2.read_error_log(error_log, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public int readKTData(GainMode gainMode, short[] first_kt_array, short[] second_kt_array) {
        int gain_value;
        // Same pattern as readBTData, for the two KT tables.
        if (gainMode instanceof GainMode) {
            gain_value = gainMode.getValue();
        } else {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.read_kt(gain_value, first_kt_array, second_kt_array, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.read_kt(gain_value, first_kt_array, second_kt_array, i2c_path, slave_address);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Needs both a GainMode and a GainStatus. Both tables must be 8192 entries, and it is
     * supported on every model family.
     */
    public long readNucTableFromFlash(GainMode gainMode, GainStatus gainStatus, short[] nuc_table_high, short[] nuc_table_low) {
        int gain_value;
        if (gainMode instanceof GainMode) {
            gain_value = gainMode.getValue();
        } else {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        int status_value;
        if (gainStatus instanceof GainStatus) {
            status_value = gainStatus.getValue();
        } else {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        if (nuc_table_high.length != 8192) {
            throw new RuntimeException("The nuc_table_high array length must be 8192.");
        }
        if (nuc_table_low.length != 8192) {
            throw new RuntimeException("The nuc_table_low array length must be 8192.");
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.read_nuc(gain_value, status_value, nuc_table_high, nuc_table_low, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.read_nuc(gain_value, status_value, nuc_table_high, nuc_table_low, i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.read_nuc(gain_value, status_value, nuc_table_high, nuc_table_low, id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            return LibIRWN640_384_V2.read_nuc(gain_value, status_value, nuc_table_high, nuc_table_low, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Same gain conversion as readBTData. The two private-data buffers go through unchecked.
     */
    public int readPrivData(GainMode gainMode, byte[] first_priv_data, byte[] second_priv_data) {
        int gain_value;
        if (gainMode instanceof GainMode) {
            gain_value = gainMode.getValue();
        } else {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.read_priv(gain_value, first_priv_data, second_priv_data, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.read_priv(gain_value, first_priv_data, second_priv_data, i2c_path, slave_address);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public int restoreDefaultConfig(DefaultConfigType type) {
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            // USB_IR_256_384 refuses to restore the TECLESS_K and DEAD_PIXEL configurations. The
            // V2 models accept only TPD and DEAD_PIXEL.
            if (DefaultConfigType.DEF_CFG_TECLESS_K == type || DefaultConfigType.DEF_CFG_DEAD_PIXEL == type) {
                throw new RuntimeException("Invalid parameter.");
            }
            return LibIRCMD.restore_default_cfg(type.getValue(), id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.restore_default_cfg(type.getValue(), i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.restore_default_cfg(type.getValue(), id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            if (DefaultConfigType.DEF_CFG_TPD != type && DefaultConfigType.DEF_CFG_DEAD_PIXEL != type) {
                throw new RuntimeException("Invalid parameter.");
            }
            return LibIRWN640_384_V2.restore_default_cfg(type.getValue(), id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public int rmCoverAutoCalc(RMCoverAutoCalcType type) {
        // The older families take a calculation type narrowed to a byte. The V2 models use the
        // no-argument overload below.
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.rmcover_auto_calc((byte) type.getValue(), id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.rmcover_auto_calc((byte) type.getValue(), i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.rmcover_auto_calc((byte) type.getValue(), id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * V2 overload with no type argument.
     */
    public int rmCoverAutoCalc() {
        if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            return LibIRWN640_384_V2.rmcover_auto_calc(id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * V2 only; it clears the data the automatic calculation produced.
     */
    public int rmCoverClearData() {
        if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            return LibIRWN640_384_V2.rmcover_clear_data(id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public int rmCoverStsSwitch(RMCoverStsSwitchStatus status) {
        // Not available on the V2 models. The status is sent as its enum value.
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.rmcover_sts_switch(status.getValue(), id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.rmcover_sts_switch(status.getValue(), i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.rmcover_sts_switch(status.getValue(), id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public int saveSpiConfig(SpiConfigType type) {
        // Every model family supports saving; SpiConfigType selects what is saved.
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.spi_config_save(type.getValue(), id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.spi_config_save(type.getValue(), i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.spi_config_save(type.getValue(), id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            return LibIRWN640_384_V2.spi_config_save(type.getValue(), id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public int setIspAgcParams() {
        // SPI module only. No values are passed from Java.
        if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.isp_agc_para_set(i2c_path, slave_address);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Per-channel setter for the older families. The V2 models use the channel-less overload
     * below.
     */
    public int setPseudoColor(PreviewPathChannel channel, PseudoColorType colorType) {
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.pseudo_color_set(channel.getValue(), colorType.getValue(), id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.pseudo_color_set(channel.getValue(), colorType.getValue(), i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.pseudo_color_set(channel.getValue(), colorType.getValue(), id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public int setPseudoColor(PseudoColorType colorType) {
        // V2 setter with no channel argument, paired with getPseudoColor(int[]).
        if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            return LibIRWN640_384_V2.pseudo_color_set(colorType.getValue(), id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public int getPseudoColor(int[] colorType) {
        // V2 reader; the color comes back as an int and not as a byte.
        if (colorType == null || colorType.length != 1) {
            throw new IllegalArgumentException("The array cannot be empty and length is 1");
        }
        if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            return LibIRWN640_384_V2.pseudo_color_get(colorType, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public int setRectTemperatureThreshold(char[] threshold) {
        // USB_IR_256_384 only. The threshold array goes through unchecked.
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.tpd_set_rect_temp_thd(threshold, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     * Set the zoom center factor
     * @param zoom_factor  Zoom level, the range is 1.0~2.0
     */
    public int setZoomCenterFactor(float zoom_factor) {
        // The factor must lie in 1.0..2.0 inclusive, checked before the type, so 2.5 throws even
        // on unsupported types.
        if (zoom_factor < 1.0F || zoom_factor > 2.0F) {
            throw new RuntimeException("zoom_factor is out of range.");
        }
        if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            return LibIRWN640_384_V2.zoom_center_factor_set(zoom_factor, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public int startY16ModePreview(PreviewPathChannel channel, Y16ModePreviewSrcType srcType) {
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.y16_preview_start(channel.getValue(), srcType.getValue(), id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.y16_preview_start(channel.getValue(), srcType.getValue(), i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            // The WN models accept only the temperature, IR, KBC, SNR and DDE sources; any other
            // source throws.
            if (Y16ModePreviewSrcType.Y16_MODE_TEMPERATURE != srcType
                    && Y16ModePreviewSrcType.Y16_MODE_IR != srcType
                    && Y16ModePreviewSrcType.Y16_MODE_KBC != srcType
                    && Y16ModePreviewSrcType.Y16_MODE_SNR != srcType
                    && Y16ModePreviewSrcType.Y16_MODE_DDE != srcType) {
                throw new RuntimeException("Invalid parameter.");
            }
            return LibIRWN640_384.y16_preview_start(channel.getValue(), srcType.getValue(), id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            // The V2 call takes no channel, so the channel argument is ignored on those models.
            return LibIRWN640_384_V2.y16_preview_start(srcType.getValue(), id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public int stopY16ModePreview(PreviewPathChannel channel) {
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.y16_preview_stop(channel.getValue(), id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.y16_preview_stop(channel.getValue(), i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.y16_preview_stop(channel.getValue(), id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType) || IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            // As in startY16ModePreview, the V2 stop ignores the channel.
            return LibIRWN640_384_V2.y16_preview_stop(id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public int zoomCenterDown(PreviewPathChannel channel, ZoomScaleStep step) {
        // Not available on the V2 models; the channel and step are sent as enum values.
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.zoom_center_down(channel.getValue(), step.getValue(), id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.zoom_center_down(channel.getValue(), step.getValue(), i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.zoom_center_down(channel.getValue(), step.getValue(), id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public int zoomCenterUp(PreviewPathChannel channel, ZoomScaleStep step) {
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            return LibIRCMD.zoom_center_up(channel.getValue(), step.getValue(), id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            return LibIRI2CCMD.zoom_center_up(channel.getValue(), step.getValue(), i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType) || IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            return LibIRWN640_384.zoom_center_up(channel.getValue(), step.getValue(), id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public int zoomPositionDown(int x, int y, PreviewPathChannel channel, ZoomScaleStep step) {
        // The point must lie within the model's 0-based frame, as in the temperature readers; the
        // V2 models are not supported.
        int[] point = {x, y};
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            if (x < 0 || x > 255) {
                throw new IllegalArgumentException("The min point x is 0 and max is 255");
            }
            if (y < 0 || y > 191) {
                throw new IllegalArgumentException("The min point y is 0 and max is 191");
            }
            return LibIRCMD.zoom_position_down(channel.getValue(), step.getValue(), point, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            if (x < 0 || x > 255) {
                throw new IllegalArgumentException("The min point x is 0 and max is 255");
            }
            if (y < 0 || y > 191) {
                throw new IllegalArgumentException("The min point y is 0 and max is 191");
            }
            return LibIRI2CCMD.zoom_position_down(channel.getValue(), step.getValue(), point, i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType)) {
            if (x < 0 || x > 639) {
                throw new IllegalArgumentException("The min point x is 0 and max is 639");
            }
            if (y < 0 || y > 511) {
                throw new IllegalArgumentException("The min point y is 0 and max is 511");
            }
            return LibIRWN640_384.zoom_position_down(channel.getValue(), step.getValue(), point, id_camera);
        } else if (IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            if (x < 0 || x > 383) {
                throw new IllegalArgumentException("The min point x is 0 and max is 383");
            }
            if (y < 0 || y > 287) {
                throw new IllegalArgumentException("The min point y is 0 and max is 287");
            }
            return LibIRWN640_384.zoom_position_down(channel.getValue(), step.getValue(), point, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    public int zoomPositionUp(int x, int y, PreviewPathChannel channel, ZoomScaleStep step) {
        // Same per-model bounds and dispatch as zoomPositionDown, for zooming in.
        int[] point = {x, y};
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            if (x < 0 || x > 255) {
                throw new IllegalArgumentException("The min point x is 0 and max is 255");
            }
            if (y < 0 || y > 191) {
                throw new IllegalArgumentException("The min point y is 0 and max is 191");
            }
            return LibIRCMD.zoom_position_up(channel.getValue(), step.getValue(), point, id_camera);
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            if (x < 0 || x > 255) {
                throw new IllegalArgumentException("The min point x is 0 and max is 255");
            }
            if (y < 0 || y > 191) {
                throw new IllegalArgumentException("The min point y is 0 and max is 191");
            }
            return LibIRI2CCMD.zoom_position_up(channel.getValue(), step.getValue(), point, i2c_path, slave_address);
        } else if (IRCMDType.USB_WN_640_512.equals(ircmdType)) {
            if (x < 0 || x > 639) {
                throw new IllegalArgumentException("The min point x is 0 and max is 639");
            }
            if (y < 0 || y > 511) {
                throw new IllegalArgumentException("The min point y is 0 and max is 511");
            }
            return LibIRWN640_384.zoom_position_up(channel.getValue(), step.getValue(), point, id_camera);
        } else if (IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            if (x < 0 || x > 383) {
                throw new IllegalArgumentException("The min point x is 0 and max is 383");
            }
            if (y < 0 || y > 287) {
                throw new IllegalArgumentException("The min point y is 0 and max is 287");
            }
            return LibIRWN640_384.zoom_position_up(channel.getValue(), step.getValue(), point, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     *  Add a dead pixel point on the WN models
     */
    public int addDeadPixelPoint(int x, int y) {
        // The WN overload uses 0-based coordinates and no mirror/flip mapping, unlike the 1-based
        // 256-wide overload above.
        int[] point = {x, y};
        if (IRCMDType.USB_WN_640_512.equals(ircmdType)) {
            if (x < 0 || x > 639) {
                throw new IllegalArgumentException("The min point x is 0 and max is 639");
            }
            if (y < 0 || y > 511) {
                throw new IllegalArgumentException("The min point y is 0 and max is 511");
            }
            return LibIRWN640_384.dpc_add_point(point, id_camera);
        } else if (IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            if (x < 0 || x > 383) {
                throw new IllegalArgumentException("The min point x is 0 and max is 383");
            }
            if (y < 0 || y > 287) {
                throw new IllegalArgumentException("The min point y is 0 and max is 287");
            }
            return LibIRWN640_384.dpc_add_point(point, id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType)) {
            if (x < 0 || x > 639) {
                throw new IllegalArgumentException("The min point x is 0 and max is 639");
            }
            if (y < 0 || y > 511) {
                throw new IllegalArgumentException("The min point y is 0 and max is 511");
            }
            return LibIRWN640_384_V2.dpc_add_point(point, id_camera);
        } else if (IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            if (x < 0 || x > 383) {
                throw new IllegalArgumentException("The min point x is 0 and max is 383");
            }
            if (y < 0 || y > 287) {
                throw new IllegalArgumentException("The min point y is 0 and max is 287");
            }
            return LibIRWN640_384_V2.dpc_add_point(point, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

    /**
     *  Remove a dead pixel point on the WN models
     */
    public int removeDeadPixelPoint(int x, int y) {
        // Same 0-based bounds as the WN addDeadPixelPoint, so a point is removed with the
        // coordinates it was added with.
        int[] point = {x, y};
        if (IRCMDType.USB_WN_640_512.equals(ircmdType)) {
            if (x < 0 || x > 639) {
                throw new IllegalArgumentException("The min point x is 0 and max is 639");
            }
            if (y < 0 || y > 511) {
                throw new IllegalArgumentException("The min point y is 0 and max is 511");
            }
            return LibIRWN640_384.dpc_remove_point(point, id_camera);
        } else if (IRCMDType.USB_WN_384_288.equals(ircmdType)) {
            if (x < 0 || x > 383) {
                throw new IllegalArgumentException("The min point x is 0 and max is 383");
            }
            if (y < 0 || y > 287) {
                throw new IllegalArgumentException("The min point y is 0 and max is 287");
            }
            return LibIRWN640_384.dpc_remove_point(point, id_camera);
        } else if (IRCMDType.USB_WN_640_512_V2.equals(ircmdType)) {
            if (x < 0 || x > 639) {
                throw new IllegalArgumentException("The min point x is 0 and max is 639");
            }
            if (y < 0 || y > 511) {
                throw new IllegalArgumentException("The min point y is 0 and max is 511");
            }
            return LibIRWN640_384_V2.dpc_remove_point(point, id_camera);
        } else if (IRCMDType.USB_WN_384_288_V2.equals(ircmdType)) {
            if (x < 0 || x > 383) {
                throw new IllegalArgumentException("The min point x is 0 and max is 383");
            }
            if (y < 0 || y > 287) {
                throw new IllegalArgumentException("The min point y is 0 and max is 287");
            }
            return LibIRWN640_384_V2.dpc_remove_point(point, id_camera);
        }
        throw new RuntimeException("This method has not been implemented under this IRCMDType.");
    }

}
