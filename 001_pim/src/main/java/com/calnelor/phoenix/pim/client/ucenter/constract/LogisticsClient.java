package com.calnelor.phoenix.pim.client.ucenter.constract;

import com.calnelor.phoenix.pim.common.feign.ApiClient;

public interface LogisticsClient extends ApiClient.Api {
}
