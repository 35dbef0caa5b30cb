/* Stand-in (stubs/) for the platform's SDK annotation. */
package kd.sdk.annotation;

public @interface SdkDeprecated {
}
