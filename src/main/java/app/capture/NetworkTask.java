/*
 * Moves recorded session data and app details between the device and the server over
 * HttpURLConnection. uploadPendingStreams drives uploads: it lists the numbered stream folders,
 * deletes those untouched for over seven days, picks the oldest up to the current stream and
 * retries uploadStreams. uploadStreams groups each folder's meta.stream and screens.bin into one
 * meta request plus size-capped video batches, and uploadData sends each of them. downloadConfigs
 * posts a request body, stores the returned settings or account block in Prefs, then starts or
 * stops recording on RecordingController to match. uploadAppIcon sends the launcher icon as Base64
 * PNG.
 */
package app.capture;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import app.activity.JsonUtils;
import app.fileutil.FileUtils;
import app.recording.EventBuffer;
import app.view.ViewHelper;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.SSLException;

import org.json.JSONObject;

import pro.userx.server.model.request.UploadAppIconRequest;
import pro.userx.server.model.response.BaseApiResponse;
import pro.userx.server.model.response.ClientConfigApiResponse;
import pro.userx.server.model.response.ErrorCode;
import pro.userx.server.model.response.Status;
import pro.userx.server.model.response.UploadMetaApiResponse;

/**
 * Requests share one header pattern: the API key from Prefs, a fixed Sdk-Version value and
 * Connection: Close, so each connection carries a single request.
 */
public final class NetworkTask extends SslBaseTask {
  // Returns 0 on success, 2 if the server refused the video part, -1 on error.
  public final int uploadData(String streamName, List<String> files, boolean checkVideoAllowed, String url) {
    try {
      HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
      // Uploads use the cloud SSL context, while the config and icon requests use the console one.
      configureConnection(httpURLConnection, this.cloudSslContext);
      httpURLConnection.setRequestMethod("POST");
      httpURLConnection.setConnectTimeout(30000);
      httpURLConnection.setReadTimeout(30000);
      httpURLConnection.setRequestProperty("Content-Type", "application/json");
      httpURLConnection.setRequestProperty("Accept", "application/json");
      String apiKey = Prefs.getApiKey();
      httpURLConnection.setRequestProperty("Api-Key", apiKey);
      httpURLConnection.setRequestProperty("StreamName", streamName);
      String appPackage = pro.userx.SdkInfo.getAppPackage();
      httpURLConnection.setRequestProperty("AppPackage", appPackage);
      httpURLConnection.setRequestProperty("OSName", "ANDROID");
      ContentResolver contentResolver = this.context.getContentResolver();
      // DeviceId is the platform's secure ANDROID_ID setting.
      String androidId = Settings.Secure.getString(contentResolver, "android_id");
      httpURLConnection.setRequestProperty("DeviceId", androidId);
      String deviceIdV2 = com.bumptech.glide.c.d();
      httpURLConnection.setRequestProperty("DeviceIdV2", deviceIdV2);
      httpURLConnection.setRequestProperty("Sdk-Version", String.valueOf(258));
      httpURLConnection.setDoOutput(true);
      httpURLConnection.setRequestProperty("Connection", "Close");
      httpURLConnection.setDoInput(true);
      httpURLConnection.connect();
      OutputStream outputStream = httpURLConnection.getOutputStream();
      // The body is the raw bytes of every listed file written back to back in list order, with no
      // separator; for the meta request that is each stream's meta.stream in turn.
      for (String path : files) {
        FileInputStream fileInputStream = new FileInputStream(path);
        byte[] buffer = new byte[8192];
        while (true) {
          int read = fileInputStream.read(buffer);
          // read returns -1 at end of file, which ends the copy of this file.
          if (read <= 0) {
            break;
          }
          outputStream.write(buffer, 0, read);
        }
        fileInputStream.close();
      }
      outputStream.flush();
      outputStream.close();
      int responseCode = httpURLConnection.getResponseCode();
      // On a non-200 code or a non-OK status the files stay on disk, so a later attempt can resend
      // them.
      if (responseCode != 200) {
        Logger2.error("Upload error " + responseCode);
        return -1;
      }
      JSONObject json = JsonUtils.readJson(httpURLConnection.getInputStream());
      BaseApiResponse response = JsonUtils.parseUploadResponse(json);
      Status status = response.getStatus();
      Status okStatus = Status.OK;
      if (status != okStatus) {
        Logger2.warning("UploadSessionTask", "Upload status != OK, response: " + json.toString());
        return -1;
      }
      // Video is refused only when the caller asked for the check, the response carries data, and
      // that data says no; a missing data object counts as allowed. Example: a meta upload
      // answered with isCanUploadVideo false returns 2.
      boolean canUploadVideo = !checkVideoAllowed || response.getData() == null || ((UploadMetaApiResponse) response.getData()).isCanUploadVideo();
      int result = canUploadVideo ? 0 : 2;
      // Files are deleted only after an OK status, including when the result is 2.
      for (String path : files) {
        FileUtils.deleteRecursively(path);
      }
      return result;
    } catch (SSLException e) {
      Logger2.errorWithCause("UploadSessionTask", "SSLException!", e);
      return -1;
    } catch (Exception e) {
      Logger2.errorWithCause("UploadSessionTask", "Unable to upload data!", e);
      return -1;
    }
  }
  /**
   * Returns -1 when scanning fails or any request fails, 2 when the meta upload refused video,
   * else 0. On -1 the folders stay, but uploadData has already deleted the files of each request
   * that succeeded, so a retry rescans and resends only the rest.
   */
  public final int uploadStreams(ArrayList<TimestampedKey> streams, boolean videoOnly) {
    StreamGroups groups;
    try {
      ArrayList<String> metaFiles = new ArrayList<>();
      ArrayList<UploadBatch> imageBatches = new ArrayList<>();
      ArrayList<String> streamNames = new ArrayList<>();
      ArrayList<String> streamsWithImages = new ArrayList<>();
      long metaBytes = 0L;
      long imageBytes = 0L;
      for (TimestampedKey stream : streams) {
        String streamKey = stream.key;
        String metaPath = Analytics.getStreamsDir() + "/" + streamKey + "/meta.stream";
        File metaFile = new File(metaPath);
        boolean hasData;
        // hasData marks a folder holding at least one of the two files; folders with neither are
        // left out of streamNames and so are not deleted by this method.
        if (metaFile.exists()) {
          metaFiles.add(metaPath);
          metaBytes += FileUtils.sizeOf(metaFile);
          hasData = true;
        } else {
          hasData = false;
        }
        String screensPath = Analytics.getStreamsDir() + "/" + streamKey + "/screens.bin";
        File screensFile = new File(screensPath);
        if (screensFile.exists()) {
          streamsWithImages.add(streamKey);
          long screensSize = FileUtils.sizeOf(screensFile);
          imageBytes += screensSize;
          if (imageBatches.isEmpty()) {
            imageBatches.add(new UploadBatch(new ArrayList<String>(Arrays.asList(screensPath)), screensSize));
          } else {
            UploadBatch lastBatch = imageBatches.get(imageBatches.size() - 1);
            // a new batch starts once the last one holds more than 3 MB
            if (lastBatch.totalBytes <= 3145728L) {
              // A batch is closed only after it passes the cap, so it can exceed 3 MB. Example:
              // screens of 2 MB, 1.5 MB and 1 MB give a first batch of 2 MB, which grows to 3.5 MB
              // because 2 MB ≤ 3 MB, and the 1 MB file starts a second batch because 3.5 MB > 3
              // MB.
              lastBatch.files.add(screensPath);
              lastBatch.totalBytes += screensSize;
            } else {
              imageBatches.add(new UploadBatch(new ArrayList<String>(Arrays.asList(screensPath)), screensSize));
            }
          }
          hasData = true;
        }
        if (hasData) {
          streamNames.add(streamKey);
        }
      }
      groups = new StreamGroups();
      groups.streamNames = streamNames;
      groups.streamsWithImages = streamsWithImages;
      groups.metaFiles = metaFiles;
      groups.imageBatches = imageBatches;
      groups.metaBytes = metaBytes;
      groups.imageBytes = imageBytes;
    } catch (Exception e) {
      Logger2.errorWithCause("FileUtils", "getStreamsGroups err!", e);
      groups = null;
    }
    if (groups == null) {
      return -1;
    }
    List withImages = groups.streamsWithImages;
    // The meta upload names every stream it carries; the video batches name the streams that have
    // screens.bin.
    String joinedStreams = TextUtils.join(",", withImages);
    String joinedMetaStreams = TextUtils.join(",", (List<String>) groups.streamNames);
    Logger2.info("UploadSessionTask", "data to upload: " + withImages + " streams with images, meta bytes: " + groups.metaBytes + ", images bytes: " + groups.imageBytes);
    int result;
    List metaFileList;
    // The meta request is skipped in video-only mode or when no folder has meta.stream, and that
    // counts as success so the video batches still go.
    if (!videoOnly && !(metaFileList = groups.metaFiles).isEmpty()) {
      result = uploadData(joinedMetaStreams, metaFileList, true, pro.userx.SdkInfo.getUploadBaseUrl() + "api/uploadSessionV2");
    } else {
      result = 0;
    }
    // A result of 2 from the meta request skips every video batch, yet the folders are still
    // deleted below.
    if (result == 0) {
      for (UploadBatch batch : (List<UploadBatch>) groups.imageBatches) {
        String videoUrl = pro.userx.SdkInfo.getUploadBaseUrl() + "api/uploadVideo";
        // Each batch is sent with the same stream list naming all image streams, not only the
        // streams in that batch, and without the video permission check.
        result = uploadData(joinedStreams, batch.files, false, videoUrl);
        if (result != 0) {
          break;
        }
      }
    }
    if (result == 0 || result == 2) {
      for (String streamName : (List<String>) groups.streamNames) {
        FileUtils.deleteRecursively(Analytics.getStreamPath(streamName));
      }
    }
    return result;
  }
  /**
   * The request stamp is written before connecting, so it records the attempt even when the
   * request then fails.
   */
  public final void downloadConfigs(String requestBody) {
    long currentTimeMillis = System.currentTimeMillis();
    Prefs stampPrefs = Prefs.instance;
    SharedPreferences.Editor stampEditor = stampPrefs.prefs.edit();
    stampEditor.putLong("LAST_CONFIGS_REQUEST_STAMP", currentTimeMillis);
    stampEditor.apply();
    Logger2.debug("Download configs");
    try {
      HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(pro.userx.SdkInfo.getApiBaseUrl() + "api/getConfigs").openConnection();
      configureConnection(httpURLConnection, this.consoleSslContext);
      httpURLConnection.setRequestMethod("POST");
      httpURLConnection.setRequestProperty("Content-Type", "application/json");
      httpURLConnection.setRequestProperty("Accept", "application/json");
      String apiKey = Prefs.getApiKey();
      httpURLConnection.setRequestProperty("Api-Key", apiKey);
      httpURLConnection.setRequestProperty("Sdk-Version", String.valueOf(258));
      httpURLConnection.setDoOutput(true);
      httpURLConnection.setRequestProperty("Connection", "Close");
      httpURLConnection.setDoInput(true);
      httpURLConnection.connect();
      DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
      // The body is sent exactly as the caller built it, encoded as UTF-8.
      dataOutputStream.write(requestBody.getBytes("UTF-8"));
      dataOutputStream.flush();
      dataOutputStream.close();
      int responseCode = httpURLConnection.getResponseCode();
      // A non-200 code returns before any setting changes and before the recording checks at the
      // end.
      if (responseCode != 200) {
        Logger2.info("RequestConfigsTask", "Download configs err, code: " + responseCode);
        Analytics.logEvent("DownloadConfigs: err, code: " + responseCode);
        return;
      }
      JSONObject json = JsonUtils.readJson(httpURLConnection.getInputStream());
      ClientConfigApiResponse response = JsonUtils.parseConfigResponse(json);
      Status status = response.getStatus();
      Status okStatus = Status.OK;
      // A blocked account can arrive with an OK status or as an ACCOUNT_INACTIVE error. Both
      // branches store the same three values: the blocking duration, the current time as its
      // start, and the app version code.
      if (status == okStatus && response.data.isBlocked()) {
        Log.e("UserX", json.toString());
        long blockingDuration = response.data.getBlockingDuration();
        Prefs inactivePrefs = Prefs.instance;
        SharedPreferences.Editor inactiveEditor = inactivePrefs.prefs.edit();
        inactiveEditor.putLong("ACCOUNT_INACTIVE_TIME", blockingDuration);
        inactiveEditor.apply();
        long inactiveStartTime = System.currentTimeMillis();
        Prefs startPrefs = Prefs.instance;
        SharedPreferences.Editor startEditor = startPrefs.prefs.edit();
        startEditor.putLong("ACCOUNT_INACTIVE_START_TIME", inactiveStartTime);
        startEditor.apply();
        Context appContext = this.context;
        long versionCode = com.bumptech.glide.c.g(appContext);
        Prefs versionPrefs = Prefs.instance;
        SharedPreferences.Editor versionEditor = versionPrefs.prefs.edit();
        versionEditor.putLong("VERSION_CODE", versionCode);
        versionEditor.apply();
        Logger2.info("RequestConfigsTask", "Download configs err, code: ACCOUNT_INACTIVE");
      } else if (response.getStatus() == okStatus) {
        boolean allowSaveVideo = response.data.allowSaveVideo;
        Prefs saveVideoPrefs = Prefs.instance;
        SharedPreferences.Editor saveVideoEditor = saveVideoPrefs.prefs.edit();
        saveVideoEditor.putBoolean("ALLOW_SAVE_VIDEO", allowSaveVideo);
        saveVideoEditor.apply();
        // Each setting is written as its own apply call, which queues the disk write
        // asynchronously.
        Prefs.setFps(response.data.fps);
        Prefs.setSendingMethod(response.data.sendingMethod);
        Prefs.setCrashlyticsEnabled(response.data.crashlyticsEnabled);
        Prefs.setGoogleAnalyticsEnabled(response.data.googleAnalyticsEnabled);
        Prefs.setNeedToUploadAppIcon(response.data.needToUploadAppIcon);
        boolean allowRecordSession = response.data.allowRecordSession;
        Prefs recordPrefs = Prefs.instance;
        SharedPreferences.Editor recordEditor = recordPrefs.prefs.edit();
        recordEditor.putBoolean("ALLOW_RECORD_SESSION", allowRecordSession);
        recordEditor.apply();
        boolean manualVideoRecordEnabled = response.data.manualVideoRecordEnabled;
        Prefs manualPrefs = Prefs.instance;
        SharedPreferences.Editor manualEditor = manualPrefs.prefs.edit();
        manualEditor.putBoolean("MANUAL_VIDEO_RECORD_ENABLED", manualVideoRecordEnabled);
        manualEditor.apply();
        Prefs.setDebug(response.data.debug);
        Prefs.setScreensCompareDisabled(response.data.screensCompareDisabled);
        Prefs resetPrefs = Prefs.instance;
        SharedPreferences.Editor resetEditor = resetPrefs.prefs.edit();
        resetEditor.putLong("ACCOUNT_INACTIVE_TIME", 0L);
        resetEditor.apply();
        Prefs.setAllowTriggerMode(response.data.isAllowTriggerMode());
        Logger2.info("RequestConfigsTask", "Download configs success, status: OK");
      } else {
        ErrorCode errorCode = response.errorCode;
        // Error codes other than OTHER_ERROR are logged with the full response; OTHER_ERROR
        // changes nothing.
        if (errorCode != ErrorCode.ACCOUNT_INACTIVE) {
          if (errorCode != ErrorCode.OTHER_ERROR) {
            Log.e("UserX", json.toString());
            Logger2.info("RequestConfigsTask", "Download configs err, code: OTHER_ERROR");
          }
        } else {
          Log.e("UserX", json.toString());
          // This branch reads response.data although the status is not OK, so the error response
          // must carry data or the exception handler below takes over.
          long blockingDuration = response.data.getBlockingDuration();
          Prefs inactivePrefs = Prefs.instance;
          SharedPreferences.Editor inactiveEditor = inactivePrefs.prefs.edit();
          inactiveEditor.putLong("ACCOUNT_INACTIVE_TIME", blockingDuration);
          inactiveEditor.apply();
          long inactiveStartTime = System.currentTimeMillis();
          Prefs startPrefs = Prefs.instance;
          SharedPreferences.Editor startEditor = startPrefs.prefs.edit();
          startEditor.putLong("ACCOUNT_INACTIVE_START_TIME", inactiveStartTime);
          startEditor.apply();
          Context appContext = this.context;
          long versionCode = com.bumptech.glide.c.g(appContext);
          Prefs versionPrefs = Prefs.instance;
          SharedPreferences.Editor versionEditor = versionPrefs.prefs.edit();
          versionEditor.putLong("VERSION_CODE", versionCode);
          versionEditor.apply();
          Logger2.info("RequestConfigsTask", "Download configs err, code: ACCOUNT_INACTIVE");
        }
      }
      // Reached for every parsed 200 response, including error statuses, so the success event is
      // logged for those too.
      Logger2.debug("Download configs success");
      Analytics.logEvent("DownloadConfigs: success");
    } catch (SSLException e) {
      Logger2.errorWithCause("RequestConfigsTask", "SSLException!", e);
      return;
    } catch (Exception e) {
      Logger2.errorWithCause("RequestConfigsTask", "Failed to parse response!", e);
      Analytics.logEvent("DownloadConfigs: err, Failed to parse response! Msg:" + e.getMessage());
      return;
    } catch (OutOfMemoryError e) {
      Logger2.errorWithCause("RequestConfigsTask", "OutOfMemoryError!", e);
      Analytics.logEvent("DownloadConfigs: err, OutOfMemoryError!");
      return;
    }
    // After a handled response, recording follows the new settings once RecordingController is
    // initialized: an allowed session not yet tracking starts along with video recording, and a
    // disallowed one stops video recording.
    if (RecordingController.initialized.get()) {
      if (RecordingController.isSessionRecordingAllowed()) {
        if (!((AtomicBoolean) RecordingController.instance.sessionState.trackingStarted).get()) {
          Logger2.info("RequestConfigsTask", "initialized session tracking from GetConfigs response");
          RecordingController.instance.startSession();
          RecordingController.instance.startVideoRecording();
        }
      } else {
        RecordingController.stopVideoRecording(true);
        Analytics.onRecordingDisabled();
      }
      // While the session is not finished, the recorder's buffered events and its target are
      // dropped.
      if (!SessionState.isFinished()) {
        EventBuffer eventBuffer = RecordingController.instance.recorder;
        eventBuffer.getBuffer().clear();
        eventBuffer.target = null;
      }
    }
  }
  /**
   * apiEnabled is checked before any disk work and again before each attempt, so clearing it stops
   * uploading between attempts but not during one.
   */
  public final void uploadPendingStreams(String currentStream, boolean videoOnly) {
    AtomicBoolean apiEnabled = ApiJobScheduler.apiEnabled;
    if (apiEnabled == null || !apiEnabled.get()) {
      Logger2.info("UploadSessionTask", "stop data uploading (immediately after doWork), reason: shouldContinue = false");
      return;
    }
    if (videoOnly) {
      Logger2.info("UploadSessionTask", "upload video only");
    }
    String streamsDir = Analytics.getStreamsDir();
    File file = new File(streamsDir);
    AbstractList<TimestampedKey> streamFolders;
    if (!file.exists()) {
      streamFolders = new ArrayList<>();
    } else {
      LinkedList<TimestampedKey> linkedList = new LinkedList<>();
      streamFolders = linkedList;
      File[] listFiles = file.listFiles();
      if (listFiles != null) {
        for (File folder : listFiles) {
          String name = folder.getName();
          FileUtils.sizeOf(folder);
          // Each folder name must parse as a long, because it becomes the timestamp that orders
          // streams; a non-numeric name throws NumberFormatException out of this method.
          linkedList.add(new TimestampedKey(name, Long.parseLong(name)));
        }
      }
      // Ascending order makes the oldest stream go first.
      Collections.sort(linkedList, (first, second) -> Long.compare(first.timestamp, second.timestamp));
    }
    ArrayList<TimestampedKey> recentStreams = new ArrayList<>();
    Iterator it = streamFolders.iterator();
    while (it.hasNext()) {
      TimestampedKey timestampedKey = (TimestampedKey) it.next();
      String streamKey = timestampedKey.key;
      boolean isOld;
      try {
        File streamFolder = new File(Analytics.getStreamPath(streamKey));
        // streams older than 7 days are dropped instead of uploaded
        isOld = streamFolder.exists() && System.currentTimeMillis() - streamFolder.lastModified() > 604800000L;
      } catch (Exception e) {
        Logger2.warning("FileUtils", "Error in isOldStreamFolder! Msg: " + e.getMessage());
        isOld = false;
      }
      if (isOld) {
        FileUtils.deleteRecursively(Analytics.getStreamPath(streamKey));
        Logger2.debug("old stream removed");
      } else {
        recentStreams.add(timestampedKey);
      }
    }
    ArrayList<TimestampedKey> streamsToUpload = new ArrayList<>();
    Iterator it2 = recentStreams.iterator();
    while (it2.hasNext()) {
      TimestampedKey timestampedKey2 = (TimestampedKey) it2.next();
      streamsToUpload.add(timestampedKey2);
      // Streams are taken oldest first up to and including currentStream, and newer folders wait
      // for a later run. If currentStream is absent or null, every recent stream is taken.
      // Example: folders 100, 200 and 300 with currentStream "200" upload 100 and 200.
      if (timestampedKey2.key.equals(currentStream)) {
        break;
      }
    }
    if (streamsToUpload.isEmpty()) {
      Logger2.debug("No data to upload");
      return;
    }
    Logger2.debug("Streams to upload: " + streamsToUpload.size());
    int result = 1;
    int attempts = 0;
    // Allows up to five attempts, and only a -1 result uses one up. A 0 ends the loop, while a 2
    // leads to another pass over the same list.
    while (result != 0 && attempts < 5) {
      if (!apiEnabled.get()) {
        Logger2.info("UploadSessionTask", "stop data uploading, reason: shouldContinue = false");
        return;
      }
      try {
        Logger2.debug("trying to upload data. attempts: " + attempts);
        result = uploadStreams(streamsToUpload, videoOnly);
      } catch (Exception e2) {
        Logger2.error("Unable to upload data! Msg: " + e2.getMessage());
        return;
      }
      if (result == -1) {
        attempts++;
        continue;
      }
      Logger2.debug("stream successfully uploaded");
    }
  }
  /**
   * Sends the icon once per call and logs every failure without rethrowing. Nothing is returned or
   * stored, so the caller cannot tell whether it worked.
   */
  public final void uploadAppIcon() {
    Context context = this.context;
    try {
      Logger2.debug("Upload icon");
      Bitmap icon = ViewHelper.drawableToBitmap(context.getPackageManager().getApplicationIcon(context.getPackageName()));
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      // PNG is lossless, so the quality argument of 100 does not change the output.
      icon.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
      byte[] byteArray = byteArrayOutputStream.toByteArray();
      // Flag 0 is Base64.DEFAULT, which inserts line breaks into the encoded text.
      UploadAppIconRequest uploadAppIconRequest = new UploadAppIconRequest(context, Base64.encodeToString(byteArray, 0));
      URL url = new URL(pro.userx.SdkInfo.getApiBaseUrl() + "api/uploadAppIcon");
      HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
      configureConnection(httpURLConnection, this.consoleSslContext);
      httpURLConnection.setRequestMethod("POST");
      httpURLConnection.setConnectTimeout(30000);
      httpURLConnection.setReadTimeout(30000);
      httpURLConnection.setRequestProperty("Content-Type", "application/json");
      httpURLConnection.setRequestProperty("Accept", "application/json");
      String apiKey = Prefs.getApiKey();
      httpURLConnection.setRequestProperty("Api-Key", apiKey);
      httpURLConnection.setRequestProperty("Sdk-Version", String.valueOf(258));
      httpURLConnection.setDoOutput(true);
      httpURLConnection.setRequestProperty("Connection", "Close");
      httpURLConnection.setDoInput(true);
      httpURLConnection.connect();
      DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
      dataOutputStream.write(JsonUtils.toJson(uploadAppIconRequest).getBytes("UTF-8"));
      dataOutputStream.flush();
      dataOutputStream.close();
      // Reading the response sends the request; only a 200 counts as uploaded.
      int responseCode = httpURLConnection.getResponseCode();
      if (responseCode != 200) {
        Logger2.error("Upload icon error " + responseCode);
        return;
      }
      Logger2.debug("Upload icon success");
    } catch (SSLException e) {
      Logger2.errorWithCause("UploadIconTask", "SSLException!", e);
    } catch (Exception | OutOfMemoryError e) {
      Logger2.exception("UploadIconTask", e);
    }
  }
  public NetworkTask(Context context) {
    super(context);
  }
}
