/*
 * Same composition as the v1 annotation, but marked controllers get the v2 prefix, letting both
 * versions be served side by side.
 */
package com.calnelor.phoenix.pim.client.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * v2版本
 *
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@RestController
@RequestMapping(MSApiV2Pim.PATH)
public @interface MSApiV2Pim {

    String PATH = "/ms/api/v2/pim";

    /**
     * Same value as in the v1 annotation; only the path differs.
     */
    String NAME = "phoenix-pim-service";
}
