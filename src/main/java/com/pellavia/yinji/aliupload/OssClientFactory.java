package com.pellavia.yinji.aliupload;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.pellavia.yinji.global.ScApplication;

/**
 * Creates Alibaba Cloud OSS clients authenticated with STS credentials.
 */
public class OssClientFactory {


    /**
     * Builds a new client per call. The STS token is fixed at creation, so an expired token needs
     * a new client. ScApplication.getInstance() must already be set.
     */
    public static OSSClient createOssClient(String endpoint, String accessKeyId,String accessKeySecret,String securityToken ) {


        OSSStsTokenCredentialProvider credentialsProvider = new OSSStsTokenCredentialProvider(accessKeyId,accessKeySecret,securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        // Set the connection timeout.
        conf.setConnectionTimeout(15 * 1000);
        // Set the socket timeout.
       conf.setSocketTimeout(15 * 1000);
        // Set the maximum number of concurrent requests.
        conf.setMaxConcurrentRequest(5);
        // Set the maximum number of retries.
        conf.setMaxErrorRetry(2);
        return new OSSClient(ScApplication.getInstance(), endpoint, credentialsProvider, conf);
    }
}
