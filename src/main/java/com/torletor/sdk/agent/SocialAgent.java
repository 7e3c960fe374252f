package com.torletor.sdk.agent;

/** A social agent (log-in, share) the facade holds. */
public interface SocialAgent {
}
