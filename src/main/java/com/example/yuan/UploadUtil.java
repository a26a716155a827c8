/*
 * Sends a multipart POST with text fields and one file, and returns the response body as text.
 * Each call builds a new DefaultHttpClient with 10-second connect and read timeouts. Each params
 * entry becomes a UTF-8 text part, the file is added last under the part name "Photo", and the
 * reply is read into memory. A status other than 200, or any exception, yields null, so a caller
 * only learns that the upload failed, not why.
 */
package com.example.yuan;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/*
 * 
 * apache http 上传图片
 * 
 * 
 * */
public class UploadUtil {
	/**
	 * params must be non-null and hold no null keys or values, because the loop calls toString on
	 * each one. A problem with the file or the network shows up only as a null return, because
	 * every exception is caught below.
	 */
	public static String sendPostFile(String url, HashMap<String, String> params, String path)
	{
		HttpClient httpClient = new DefaultHttpClient();  
        HttpParams httpParams = httpClient.getParams();
        //请求超时  
        HttpConnectionParams.setConnectionTimeout(httpParams, 10000);  
        //读取超时  
        HttpConnectionParams.setSoTimeout(httpParams, 10000);  
        
        HttpPost httpPost = new HttpPost(url);  
        
        try{
        	
            File file = new File(path);
            MultipartEntity mpEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);  
            for (Map.Entry<String, String> entry : params.entrySet()) { 
            	String key = entry.getKey().toString();
            	String value = entry.getValue().toString();

            	mpEntity.addPart(key, new StringBody(value,Charset.forName("UTF-8")));
            	
            }
            FileBody FileBody = new FileBody(file);
          Log.i("ddd", "dddd"); 
            Log.i("ddd", FileBody.getFilename());
           
            // The part name "Photo" is the only thing that differs from UploadUtiltwo's request,
            // which uses "uploadedfile".
            mpEntity.addPart("Photo",FileBody);

            httpPost.setEntity(mpEntity);  
            

            HttpResponse response = httpClient.execute(httpPost);  
            int code = response.getStatusLine().getStatusCode();  
            // Only exactly 200 counts as success; 201, a redirect or an error status all fall
            // through and return null.
            if (code == 200) {  

                InputStream is = response.getEntity().getContent();  
                ByteArrayOutputStream os = new ByteArrayOutputStream();  
                byte[] b = new byte[1024];  
                  
                System.out.println("打印二进制++++++++++++++++++++++++++>"+b);
                int len = 0;  
                while (true) {  
                	
                    // read fills up to 1024 bytes and returns -1 at end of stream. A 2500-byte
                    // body, for example, arrives as 1024, 1024 and 452 bytes before -1 ends the
                    // loop.
                    len = is.read(b);
                    
                    
                    if (len == -1) {  
                        break;  
                    }  
                    os.write(b, 0, len);  
                }  
                is.close();  
                os.close();  
                // Decoding uses the platform default charset, which is UTF-8 on Android.
                String str = new String(os.toByteArray());  
                System.out.println("打印二进制++++++++++++++++++++++++++>"+str);
                
                return str;
            

        }  
       
        }
        catch (Exception e) {  
            e.printStackTrace();  
        }  
		// Reached on a non-200 status or after a caught exception.
		return null;
     
}
}
