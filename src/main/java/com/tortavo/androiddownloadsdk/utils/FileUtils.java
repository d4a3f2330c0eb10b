/*
 * Static file helpers for closing streams, copying files, and deciding from a name or URL whether
 * content needs encryption. Others read text or JSON from plain files and zip archives, measure
 * file size, and delete directories recursively. copy, close, readZipToJson and getFileSize catch
 * their exceptions and return a neutral value. readToBuffer, readToJson, readJsonZipFile and
 * readZipFile pass exceptions on to the caller. Every deletion first renames its target to the
 * shared deleteFile path.
 */
package com.tortavo.androiddownloadsdk.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.tortavo.classcommonlib.utils.StringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class FileUtils {

    /**
     * A relative path, resolved against the process working directory. deleteDirWihtFile renames
     * each target here before deleting it.
     */
    private static final File newFile=new File("deleteFile");

	/**
	 * Closes each non-null argument in order. An IOException ends the loop, so later closeables
	 * are not closed. The finally block nulls only the slots of the varargs array, not the
	 * caller's variables.
	 */
	public static void close(Closeable... closeables) {
		try {
			for (Closeable closeable : closeables) {
				if (closeable != null) {
					closeable.close();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			for (int i = 0; i < closeables.length; i++) {
				closeables[i] = null;
			}
		}
	}


	public static void copy(File src, File dest) {
		FileInputStream in = null;
		FileOutputStream out = null;
		try {
			in = new FileInputStream(src);
			out = new FileOutputStream(dest);
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at end of stream, which ends the loop. After an error is printed, a
			// partly written dest may remain.
			while((length = in.read(buffer))>0){
				out.write(buffer, 0, length);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if(in != null) in.close();
				if(out != null) out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * The .m3u8 check runs before lowercasing, but 'a.M3U8' still gives false because it matches
	 * none of the listed suffixes. 'a.MP4' gives true, and a name with no dot, such as 'abc', also
	 * gives true.
	 */
	public static boolean isNeedEncryByName( String name){
		boolean result = false;

		if ( StringUtils.isEmpty( name)){
			return false;
		}
		if( name.endsWith( ".m3u8")){
			return false;
		}

		name = name.toLowerCase();

		if(  name.endsWith( ".mp4")
				|| name.endsWith( ".mp3")
				|| name.endsWith( ".qxc1")
				|| name.indexOf( ".")<0){
			//这后缀是需要加密的
			result = true;
		}

		return result;
	}

	/**
	 * 判断是否需要加密
	 */
	public static boolean isNeedEncry( String url){

		boolean isNeedEncry = !StringUtils.isEmpty( url);
		if(!isNeedEncry){
			return  false;
		}
		url = url.toLowerCase();
		isNeedEncry = ( url.indexOf( ".mp4")>0 || url.indexOf( ".mp3")>0 || url.endsWith( ".qxc1"));
		return isNeedEncry;
	}

	/**
	 * 是否已经存在
	 */
	public static boolean isExists( String url, String key){

		// url is taken as the parent directory and key as the child name.
		File saveFile = new File( url, key);
		if( saveFile.exists()){
			//存在直接返回
			return true;
		}
		return false;
	}

	public static void readToBuffer( StringBuffer buffer, String filePath) throws IOException {
		// 打开文件  
		InputStream is = new FileInputStream(filePath);
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		String line;
		// Lines are appended without their line breaks, so a file holding 'a' and 'b' on two lines
		// adds 'ab'.
		line = reader.readLine();  
		while (line != null) {  
		buffer.append(line);  
		line = reader.readLine();  
		} 
		reader.close();  
		is.close();
	}

	/**
	 * null passes through unchanged. 'dir' gains one trailing separator, and 'dir/' is returned as
	 * it is.
	 */
	public static String addLastSeparator( String dirUrl){
		if( dirUrl == null){
			return dirUrl;
		}
		if( dirUrl.endsWith( File.separator)){
			return dirUrl;
		}
		return dirUrl + File.separator;
	}

	public static JSONArray readToJson( String filePath) throws IOException {
		InputStream is=new FileInputStream( filePath);
		try {
			// Parses the whole file as one JSON array. The stream is closed even if parsing
			// throws.
			return JSON.parseObject( is, JSONArray.class);
		} finally {
			is.close();
		}
	}

	/**
	 * Scans the entries with a ZipInputStream and reads each entry whose name contains strName
	 * through the ZipFile. When several entries match, the last one parsed wins. If nothing
	 * matches, the result is null.
	 */
	public static JSONArray readJsonZipFile(File file,String strName) throws Exception {  
		ZipFile zipFile;  
		zipFile = new ZipFile(file);  
		String szName="";  
		InputStream is;  
		            
		    is = new BufferedInputStream(new FileInputStream(file));  
		    ZipInputStream zis = new ZipInputStream(is);  
		    ZipEntry zipEntry = null;
		    JSONArray jsonObject=null;
		    while ((zipEntry = zis.getNextEntry()) != null) {  
		        if (zipEntry.isDirectory()) {  
		            continue;  
		        } else {  
		            szName=zipEntry.getName();
		            if( szName.contains( strName)) {
		            	InputStream inputStream = zipFile.getInputStream(zipEntry);
		            	jsonObject=JSON.parseObject(inputStream, JSONArray.class);
		            	inputStream.close();
		            }
		        }  
		    }  
		    zis.closeEntry();  
		    is.close();   
		    zipFile.close();
		return jsonObject;  
	}  

	/**
	 * Uses the same scan as readJsonZipFile, but joins the text of every matching entry with line
	 * breaks removed. If nothing matches, the result is an empty string.
	 */
	public static String readZipFile(File file,String strName) throws Exception {  
		ZipFile zipFile;  
		zipFile = new ZipFile(file);  
		String szName="";  
		InputStream is;  
		            
		    is = new BufferedInputStream(new FileInputStream(file));  
		    ZipInputStream zis = new ZipInputStream(is);  
		    ZipEntry zipEntry = null;
		    String strContent="";
		    while ((zipEntry = zis.getNextEntry()) != null) {  
		        if (zipEntry.isDirectory()) {  
		            continue;  
		        } else {  
		            szName=zipEntry.getName();
		            if( szName.contains( strName)) {
		            	//将zip文件里面的文件内容读出来转换成字符串  
			            BufferedReader bufferReader = new BufferedReader(new InputStreamReader(zipFile.getInputStream(zipEntry)));  
			            String lineTxt = null;  
			            while ((lineTxt = bufferReader.readLine()) != null) {   
			                            strContent+=lineTxt;  
			                            
			            }  
			            bufferReader.close();
		            }
		            
		        }  
		    }  
		    zis.closeEntry();  
		    is.close();   
		    zipFile.close();
		return strContent;  
	}  
	/**
	 * Any failure, such as a missing or corrupt archive, is printed and returns null. So null
	 * means either no match or an error.
	 */
	public static JSONArray readZipToJson( String filePath,String strName) throws IOException {
		try {
			return readJsonZipFile(new File(filePath), strName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取文件大小
	 */
	public static long getFileSize(File file) {
		long size = 0;
		try {
			if (file.exists()) {
				FileInputStream fis = null;
				fis = new FileInputStream(file);
				// The file length is taken as the size. A missing file or an error gives 0.
				size = file.length();
				fis.close();
			} else {
				Log.e("获取文件大小", "文件不存在!");
			}
		} catch (Exception e) {

		}
		return size;
	}

	/**
	 * A result of 1 calls onDeleteSuccess and anything else calls onDeleteFailed. The same code is
	 * then returned.
	 */
	public static int deleteDir(String dirPath, FileDeleteListener deleteListener){
		int result = deleteDirWihtFile(new File(dirPath), deleteListener);
		if (deleteListener != null){
			if (result == 1){
				deleteListener.onDeleteSuccess();
			}else {
				deleteListener.onDeleteFailed();
			}
		}
		return result;
	}

	//1 成功  -1失败
	private static int deleteDirWihtFile(File dir, FileDeleteListener deleteListener) {
		// A path that does not exist counts as deleted and gives 1. A plain file gives 1 even if
		// its deletion fails.
		if (dir == null) return -1;
		if (!dir.exists())
			return 1;
		if (!dir.isDirectory()) {
			// Deletes the renamed copy. If the rename fails, it deletes the original directly.
			if (dir.renameTo(newFile)) newFile.delete(); else dir.delete();
			return 1;
		}
		int result = 1;
		for (File file : dir.listFiles()) {
			if (file.isFile()) {
				if (file.renameTo(newFile)) newFile.delete(); else file.delete(); // 删除所有文件
			} else if (file.isDirectory()) {
				// result holds only the most recent subdirectory's outcome, so a later success can
				// overwrite an earlier failure. Deleting files in this loop never changes it.
				result = deleteDirWihtFile(file, deleteListener); // 递规的方式删除文件夹
			}
		}
		boolean renamed = dir.renameTo(newFile);
		// The directory itself must be removed for the result to stay 1. If removing it fails, the
		// result is -1 whatever happened to its children.
		if (!(renamed ? newFile.delete() : dir.delete())) {
			result = -1;
		}
		return result;
	}
}
