/*
 * Sends one device-id request through the DelayedTask machinery. Each run refreshes the config's
 * payload and signature from its providers, builds a RequestBuilder from the signature and two
 * option values, and passes the encoded payload with the config's handler to RequestSender, so
 * results arrive in that handler.
 */
package com.vivo.mobilead.antifraud.deviceid;

import app.crypto.StringDecryptor;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.net.RequestBuilder;
import com.vivo.mobilead.antifraud.net.RequestSender;
import com.vivo.mobilead.antifraud.task.DelayedTask;

final class RequestTask extends DelayedTask {

    private DeviceIdManager.RequestConfig config;

    /**
     * Only requestSend and priority reach DelayedTask; the other arguments are not used.
     */
    public RequestTask(DeviceIdManager.RequestConfig config, boolean requestSend, int priority, boolean useHttpPost, long period, boolean cacheable) {
        super(requestSend, priority, false, 0L, false);
        this.config = config;
    }

    @Override
    public final void run() {
        try {
            // 获取参数提供者，如果存在的话
            if (DeviceIdManager.RequestConfig.getProvider(this.config) != null) {
                // Without a provider the earlier payload is reused; if none was ever set, the
                // contains call below throws and the catch drops the request silently.
                DeviceIdManager.RequestConfig.setPayload(this.config, DeviceIdManager.RequestConfig.getProvider(this.config).getParams());
            }
            
            // 获取应用信息提供者，如果存在的话
            if (DeviceIdManager.RequestConfig.getAppInfo(this.config) != null) {
                DeviceIdManager.RequestConfig.setSignature(this.config, DeviceIdManager.RequestConfig.getAppInfo(this.config).getAppId());
            }
            
            // 构建请求对象
            RequestBuilder requestBuilder = RequestBuilder.create(
                DeviceIdManager.RequestConfig.getSignature(this.config), 
                VivoAntiFraud.option.getFirstRequestParam(), 
                VivoAntiFraud.option.getSecondRequestParam());
            // Whether the payload contains a fixed marker decides the encryption flag passed to
            // send.
            boolean needsEncryption = DeviceIdManager.RequestConfig.getPayload(this.config).contains(
                StringDecryptor.decryptString(new byte[]{}, 178));
            byte[] payloadBytes = DeviceIdManager.RequestConfig.getPayload(this.config).getBytes(
                StringDecryptor.decryptString(new byte[]{}, 201));
            
            // 发送请求
            new RequestSender().withBuilder(requestBuilder)
                               .send(payloadBytes, needsEncryption, null, this.config.handler);
        } catch (Exception e) {
            // 静默处理异常
        }
    }
}
