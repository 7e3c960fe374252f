package com.vivo.unionsdk.ssl;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class StrictHostnameVerifier implements HostnameVerifier {
    private static final Pattern HOSTNAME_PATTERN = Pattern.compile(StringDecoder.decode(new byte[]{}, 194));
    private final boolean strictWildcard;

    public static boolean isHostnameSyntax(String str) {
        return HOSTNAME_PATTERN.matcher(str).matches();
    }

    public StrictHostnameVerifier(boolean z) {
        this.strictWildcard = z;
    }

    public boolean verifyHostname(String str, X509Certificate x509Certificate) {
        if (isHostnameSyntax(str)) {
            return matchesIpAddress(str, x509Certificate);
        }
        return matchesDnsName(str, x509Certificate);
    }

    @Override // javax.net.ssl.HostnameVerifier
    public boolean verify(String str, SSLSession sSLSession) {
        try {
            return verifyHostname(str, (X509Certificate) sSLSession.getPeerCertificates()[0]);
        } catch (SSLException unused) {
            return false;
        }
    }

    private boolean matchesIpAddress(String str, X509Certificate x509Certificate) {
        // 7 is the iPAddress type of a subject alternative name
        List<String> subjectAltNames = getSubjectAltNames(x509Certificate, 7);
        int size = subjectAltNames.size();
        for (int i = 0; i < size; i++) {
            if (str.equalsIgnoreCase(subjectAltNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    private boolean matchesDnsName(String str, X509Certificate x509Certificate) {
        if (!isPrintableAscii(str)) {
            return false;
        }
        String lowerCase = str.toLowerCase(Locale.US);
        // 2 is the dNSName type of a subject alternative name
        List<String> subjectAltNames = getSubjectAltNames(x509Certificate, 2);
        int size = subjectAltNames.size();
        for (int i = 0; i < size; i++) {
            if (matchesHostPattern(lowerCase, subjectAltNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    private static List<String> getSubjectAltNames(X509Certificate x509Certificate, int i) {
        ArrayList arrayList = new ArrayList();
        try {
            Collection<List<?>> subjectAlternativeNames = x509Certificate.getSubjectAlternativeNames();
            if (subjectAlternativeNames == null) {
                return Collections.emptyList();
            }
            for (List<?> list : subjectAlternativeNames) {
                if (list != null && list.size() >= 2) {
                    Integer num = (Integer) list.get(0);
                    if (num != null && num.intValue() == i) {
                        String str = (String) list.get(1);
                        if (str != null) {
                            arrayList.add(str);
                        }
                    }
                }
            }
            return arrayList;
        } catch (CertificateParsingException unused) {
            return Collections.emptyList();
        }
    }

    private boolean matchesHostPattern(String str, String str2) {
        if (str != null && str.length() != 0 && !str.startsWith(StringDecoder.decode(new byte[]{}, 78))) {
            if (str.endsWith(StringDecryptor.decrypt(new byte[]{-107, -69}, 187))) {
                return false;
            }
            if (!str.endsWith(StringDecryptor.decrypt(new byte[]{86}, 120))) {
                str = str + '.';
            }
            if (str2 == null || str2.length() == 0 || str2.startsWith(StringDecryptor.decrypt(new byte[]{-25}, 201))) {
                return false;
            }
            if (str2.endsWith(StringDecoder.decode(new byte[]{}, 74))) {
                return false;
            }
            if (!str2.endsWith(StringDecryptor.decrypt(new byte[]{-53}, 229))) {
                str2 = str2 + '.';
            }
            if (!isPrintableAscii(str2)) {
                return false;
            }
            String lowerCase = str2.toLowerCase(Locale.US);
            if (!lowerCase.contains(StringDecoder.decode(new byte[]{}, 52))) {
                return str.equals(lowerCase);
            }
            if (lowerCase.startsWith(StringDecoder.decode(new byte[]{}, 56))) {
                if (lowerCase.indexOf(42, 1) != -1 || str.length() < lowerCase.length() || StringDecoder.decode(new byte[]{}, 13).equals(lowerCase)) {
                    return false;
                }
                if (this.strictWildcard && lowerCase.substring(2, lowerCase.length() - 1).indexOf(46) < 0) {
                    return false;
                }
                String substring = lowerCase.substring(1);
                if (!str.endsWith(substring)) {
                    return false;
                }
                int length = str.length() - substring.length();
                return length <= 0 || str.lastIndexOf(46, length - 1) == -1;
            }
            return false;
        }
        return false;
    }

    public static boolean isPrintableAscii(String str) {
        if (str == null) {
            return false;
        }
        for (char c : str.toCharArray()) {
            if (c <= ' ' || c >= 127) {
                return false;
            }
        }
        return true;
    }
}
