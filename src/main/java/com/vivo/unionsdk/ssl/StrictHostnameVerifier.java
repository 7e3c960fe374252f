/*
 * Decides whether a TLS peer's host name matches the subject alternative names in its certificate.
 * verify takes the first peer certificate from the session and calls verifyHostname. That method
 * checks iPAddress entries when the host matches HOSTNAME_PATTERN and dNSName entries otherwise.
 * DNS matching requires printable ASCII, lower-cases with Locale.US, and tests each name through
 * matchesHostPattern. There the strictWildcard flag, fixed at construction, adds one more
 * condition on wildcard patterns. A certificate-parsing failure gives an empty name list, and an
 * SSLException from the session gives false.
 */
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
    /**
     * Compiled once. A match sends the host to IP-address matching rather than DNS-name matching.
     */
    private static final Pattern HOSTNAME_PATTERN = Pattern.compile(StringDecoder.decode(new byte[]{}, 194));
    private final boolean strictWildcard;

    public static boolean isHostnameSyntax(String host) {
        return HOSTNAME_PATTERN.matcher(host).matches();
    }

    public StrictHostnameVerifier(boolean strictWildcard) {
        this.strictWildcard = strictWildcard;
    }

    public boolean verifyHostname(String host, X509Certificate certificate) {
        if (isHostnameSyntax(host)) {
            return matchesIpAddress(host, certificate);
        }
        return matchesDnsName(host, certificate);
    }

    @Override // javax.net.ssl.HostnameVerifier
    public boolean verify(String host, SSLSession session) {
        try {
            // Only the first certificate in the peer chain is checked. SSLPeerUnverifiedException
            // is a subclass of SSLException, so an unverified peer returns false.
            return verifyHostname(host, (X509Certificate) session.getPeerCertificates()[0]);
        } catch (SSLException unused) {
            return false;
        }
    }

    /**
     * A case-insensitive equality check against each iPAddress entry, so textual forms of the same
     * address that are written differently do not match.
     */
    private boolean matchesIpAddress(String host, X509Certificate certificate) {
        // 7 is the iPAddress type of a subject alternative name
        List<String> subjectAltNames = getSubjectAltNames(certificate, 7);
        int size = subjectAltNames.size();
        for (int i = 0; i < size; i++) {
            if (host.equalsIgnoreCase(subjectAltNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    private boolean matchesDnsName(String host, X509Certificate certificate) {
        // Any character outside printable ASCII rejects the host before any certificate name is
        // read.
        if (!isPrintableAscii(host)) {
            return false;
        }
        String lowerHost = host.toLowerCase(Locale.US);
        // 2 is the dNSName type of a subject alternative name
        List<String> subjectAltNames = getSubjectAltNames(certificate, 2);
        int size = subjectAltNames.size();
        for (int i = 0; i < size; i++) {
            if (matchesHostPattern(lowerHost, subjectAltNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * getSubjectAlternativeNames returns each entry as a list holding an Integer type followed by
     * its value. Entries that are short, null or of another type are skipped. Both a null
     * collection and a parse failure give an empty list, which callers treat as no match.
     */
    private static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        ArrayList altNames = new ArrayList();
        try {
            Collection<List<?>> subjectAlternativeNames = certificate.getSubjectAlternativeNames();
            if (subjectAlternativeNames == null) {
                return Collections.emptyList();
            }
            for (List<?> list : subjectAlternativeNames) {
                if (list != null && list.size() >= 2) {
                    Integer num = (Integer) list.get(0);
                    if (num != null && num.intValue() == type) {
                        String altName = (String) list.get(1);
                        if (altName != null) {
                            altNames.add(altName);
                        }
                    }
                }
            }
            return altNames;
        } catch (CertificateParsingException unused) {
            return Collections.emptyList();
        }
    }

    /**
     * Rejects empty inputs and inputs with decoded start or end markers. It then appends '.' to
     * both host and pattern whenever they lack a decoded ending, so both are compared in the same
     * form.
     */
    private boolean matchesHostPattern(String host, String pattern) {
        if (host != null && host.length() != 0 && !host.startsWith(StringDecoder.decode(new byte[]{}, 78))) {
            if (host.endsWith(StringDecryptor.decrypt(new byte[]{-107, -69}, 187))) {
                return false;
            }
            if (!host.endsWith(StringDecryptor.decrypt(new byte[]{86}, 120))) {
                host = host + '.';
            }
            if (pattern == null || pattern.length() == 0 || pattern.startsWith(StringDecryptor.decrypt(new byte[]{-25}, 201))) {
                return false;
            }
            if (pattern.endsWith(StringDecoder.decode(new byte[]{}, 74))) {
                return false;
            }
            if (!pattern.endsWith(StringDecryptor.decrypt(new byte[]{-53}, 229))) {
                pattern = pattern + '.';
            }
            if (!isPrintableAscii(pattern)) {
                return false;
            }
            String lowerPattern = pattern.toLowerCase(Locale.US);
            // A pattern without the decoded marker must equal the host exactly, after both have
            // been normalized.
            if (!lowerPattern.contains(StringDecoder.decode(new byte[]{}, 52))) {
                return host.equals(lowerPattern);
            }
            if (lowerPattern.startsWith(StringDecoder.decode(new byte[]{}, 56))) {
                // Rejects a pattern that has char 42 after index 0, a host shorter than the
                // pattern, or one specific decoded pattern. In strict mode, the part of the
                // pattern from index 2 up to its last character must contain char 46.
                if (lowerPattern.indexOf(42, 1) != -1 || host.length() < lowerPattern.length() || StringDecoder.decode(new byte[]{}, 13).equals(lowerPattern)) {
                    return false;
                }
                if (this.strictWildcard && lowerPattern.substring(2, lowerPattern.length() - 1).indexOf(46) < 0) {
                    return false;
                }
                String substring = lowerPattern.substring(1);
                if (!host.endsWith(substring)) {
                    return false;
                }
                int length = host.length() - substring.length();
                return length <= 0 || host.lastIndexOf(46, length - 1) == -1;
            }
            return false;
        }
        return false;
    }

    /**
     * Each character must lie strictly between space and 127, so spaces, control characters and
     * non-ASCII characters fail. A null string returns false and an empty string returns true.
     */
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
