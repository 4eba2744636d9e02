/*
 * Registers three servlet filters in a fixed order: the CORS filter at order 0, the app-secret
 * filter at 1 and the JWT validation filter at 2, where lower numbers run earlier on each request.
 * The CORS filter takes its rules from the CorsConfigurationSource bean built here from the
 * cors.allowed-origins property. The two check filters are beans injected from elsewhere.
 */
package com.evlemex.cloud.cirrus.api.config;

import com.evlemex.cloud.cirrus.api.filter.AppSecretFilter;
import com.evlemex.cloud.cirrus.api.filter.JwtValidationFilter;

import java.util.List;

import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.cors.CorsConfiguration;
import org.springframework.web.cors.CorsConfigurationSource;
import org.springframework.web.cors.UrlBasedCorsConfigurationSource;
import org.springframework.web.filter.CorsFilter;

@Configuration
public class SecurityConfig {

    /**
     * The origins of cors.allowed-origins (comma separated) may call every endpoint.
     */
    @Bean
    public CorsConfigurationSource corsConfigurationSource(@Value("${cors.allowed-origins}") List<String> allowedOrigins) {
        CorsConfiguration configuration = new CorsConfiguration();
        // Spring splits the comma-separated property into the list, so "a,b" yields two allowed
        // origins.
        configuration.setAllowedOrigins(allowedOrigins);
        configuration.setAllowedMethods(List.of("GET", "POST", "PUT", "DELETE", "OPTIONS"));
        // "*" lets any request header through, including the custom headers the later filters
        // read.
        configuration.setAllowedHeaders(List.of("*"));
        UrlBasedCorsConfigurationSource source = new UrlBasedCorsConfigurationSource();
        source.registerCorsConfiguration("/**", configuration);
        return source;
    }

    @Bean
    public FilterRegistrationBean<CorsFilter> corsFilterRegistration(CorsConfigurationSource corsConfigurationSource) {
        FilterRegistrationBean<CorsFilter> filterRegistrationBean = new FilterRegistrationBean<>(
                new CorsFilter(corsConfigurationSource));
        // Running first lets browser preflight OPTIONS requests, which carry no custom headers,
        // get CORS headers, because CorsFilter answers a preflight itself without passing it down
        // the chain.
        filterRegistrationBean.setOrder(0); // CORS must be first
        return filterRegistrationBean;
    }

    @Bean
    public FilterRegistrationBean<AppSecretFilter> appSecretFilterRegistration(AppSecretFilter appSecretFilter) {
        FilterRegistrationBean<AppSecretFilter> filterRegistrationBean = new FilterRegistrationBean<>(appSecretFilter);
        filterRegistrationBean.setOrder(1); // App Secret check second
        return filterRegistrationBean;
    }

    @Bean
    public FilterRegistrationBean<JwtValidationFilter> jwtValidationFilterRegistration(JwtValidationFilter jwtValidationFilter) {
        FilterRegistrationBean<JwtValidationFilter> filterRegistrationBean = new FilterRegistrationBean<>(jwtValidationFilter);
        // Reached only for requests the app-secret filter passes on.
        filterRegistrationBean.setOrder(2); // JWT validation third
        return filterRegistrationBean;
    }
}
