/*
 * Reads, checks and writes whole byte files in the app's private files directory, resolving each
 * name against getFilesDir() of the application context held by VLKoiApp. loadFileData returns the
 * file's bytes, or null when the file is absent. When the file is absent and a positive download
 * version is stored for that name, it resets the version to 0 and raises the re-download flag.
 * saveFileData overwrites a file in private mode and picks one of two exception types by comparing
 * the data size with free internal memory.
 */
package com.renralia.util;

import android.content.Context;

import com.renralia.application.VLKoiApp;
import com.renralia.exception.VLDeviceIOException;
import com.renralia.exception.VLDeviceStrageException;
import com.renralia.exception.VLFileNotFoundException;
import com.renralia.exception.VLRuntimeException;
import com.renralia.preference.VLDownloadPref;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class VLDeviceStrageUtil {

    /**
     * ファイル読み込み
     * 
     * @param fileName
     * @return
     */
    public static byte[] loadFileData(String fileName) {
        VLLogUtil.logMethodStart();
        
        VLLogUtil.logD("fileName : " , fileName);
        
        BufferedInputStream inBufStream = null;
        byte[] returnByte = null;
        
        
        // The full path is used only for the existence check; the read opens the same file by bare
        // name through openFileInput, so fileName must not contain a path separator.
        String inFilepath = VLStringUtil.concatenateSlash(VLKoiApp.getContext().getFilesDir().getAbsolutePath(), fileName);
        File inFile = new File(inFilepath);
        
        if (null != inFile && inFile.exists()) {
            try {
                inBufStream = new BufferedInputStream(VLKoiApp.getContext().openFileInput(fileName));

                // The buffer is sized from available() and filled by a single read call; an empty
                // file yields a zero-length array rather than null.
                int bytes_available = inBufStream.available();
                returnByte = new byte[bytes_available];
                inBufStream.read(returnByte);
                inBufStream.close();
                VLLogUtil.logMethodEnd();
            } catch (FileNotFoundException e) {
                VLLogUtil.logMethodError();
                throw new VLFileNotFoundException(e,fileName);
            } catch (IOException e) {
                VLLogUtil.logMethodError();
                throw new VLRuntimeException(e);
            } finally {
                // Closing again here covers the exception paths; a failure on this second close is
                // ignored.
                if (null != inBufStream) {
                    try {
                        inBufStream.close();
                    } catch (Exception e) {
                    }
                }
            }
        }else{
            // ContentsVersionが0でないのにも関わらずファイルが見つからないので、リソースの再ダウンロードを促す
            final int currentVersion = VLDownloadPref.getVersion(fileName);
            // Only a stored version above 0 triggers the reset, so a version of 0 or less just
            // returns null without setting the flag.
            if(currentVersion > 0){
                VLDownloadPref.setVersion(fileName,0);
                VLDownloadPref.setReDownloadFlag(true);
            }
        }
        
        return returnByte;
    }
    

    public static boolean isFileData(String fileName){
    	
            VLLogUtil.logMethodStart();
            
            VLLogUtil.logD("fileName : " , fileName);

            
            String inFilepath = VLStringUtil.concatenateSlash(VLKoiApp.getContext().getFilesDir().getAbsolutePath() ,fileName);
            File inFile = new File(inFilepath);
        
    	// Checks existence only; unlike loadFileData, a missing file here leaves the download
    	// version and the re-download flag untouched.
    	if(null != inFile && inFile.exists() ){
            return true;
    	}else{
    		return false;
    	}
    }
    
    public static void saveFileData(String fileName,byte[] bs){
        BufferedOutputStream bos=null;
        try{
            
            // MODE_PRIVATE replaces any existing content of the file; bs must be non-null because
            // its length is read for the write and again on failure.
            bos = new BufferedOutputStream(VLKoiApp.getContext().openFileOutput(fileName,  Context.MODE_PRIVATE));
            
            bos.write(bs, 0, bs.length);
            bos.close();
        }catch(IOException ioe){
            // A write failure is classified by size: 5,000 bytes against 10,000 free bytes gives
            // VLDeviceStrageException, while 20,000 bytes against 10,000 free bytes gives
            // VLDeviceIOException.
            if(bs.length < VLMemoryUtil.getInternalMemoryAvailableSize())
                throw new VLDeviceStrageException(ioe);
            else
                throw new VLDeviceIOException(ioe);
        }finally{
            if(bos != null){
                try{
                    bos.close();
                }catch(Exception e){
                    
                }
            }
        }
    }
}
