// Stand-in for Architectury's dev.architectury.injectables.annotations.ExpectPlatform: platform marker.
package dev.architectury.injectables.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface ExpectPlatform {
}
