// Stand-in wiring for the maker's adapter library com.xforce.invoice.adapter: makes PurchaserInvoiceAdapterService a bean
// that talks to the middle invoice pool at xforce.invoice.adapter.url (the HTTP stand-in on this machine by default).
package com.calnelor.stubs;

import com.xforce.invoice.adapter.service.PurchaserInvoiceAdapterService;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.client.RestTemplate;

@Configuration(proxyBeanMethods = false)
public class AdapterAutoConfiguration {

    @Bean
    public PurchaserInvoiceAdapterService purchaserInvoiceAdapterService(
            @Value("${xforce.invoice.adapter.url:http://127.0.0.1:18090}") String url) {
        return new PurchaserInvoiceAdapterService(new RestTemplate(), url);
    }
}
