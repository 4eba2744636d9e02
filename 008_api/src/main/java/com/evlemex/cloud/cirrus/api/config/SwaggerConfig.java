/*
 * Describes the API for OpenAPI docs with one API-key security scheme sent in the App-Secret
 * request header, and requires it globally so every documented operation sends that header.
 */
package com.evlemex.cloud.cirrus.api.config;

import io.swagger.v3.oas.models.Components;
import io.swagger.v3.oas.models.OpenAPI;
import io.swagger.v3.oas.models.security.SecurityRequirement;
import io.swagger.v3.oas.models.security.SecurityScheme;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class SwaggerConfig {

    /**
     * The same key names the scheme and the requirement; they must match for the requirement to
     * resolve.
     */
    private static final String APP_SECRET = "AppSecret";

    @Bean
    public OpenAPI cirrusTunnelOpenApi() {
        SecurityScheme appSecretScheme = new SecurityScheme()
                .type(SecurityScheme.Type.APIKEY)
                .in(SecurityScheme.In.HEADER)
                .name("App-Secret");

        return new OpenAPI()
                .components(new Components()
                        .addSecuritySchemes(APP_SECRET, appSecretScheme))
                .addSecurityItem(new SecurityRequirement().addList(APP_SECRET));
    }
}
