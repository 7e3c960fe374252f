// Stand-in for the service-module annotation of an outside library (com.razerdp.annotations):
// it marks a class as a service implementation, which that library's annotation processor
// lists in generated registries (here com.welnofen.ProviderRegistry, com.seltalor.ServiceRegistry).
package com.razerdp.annotations.modules;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ServiceImpl {
}
