/*
 * Holds a public TDRiskCallback reference and a private token string assigned through setToken.
 */
package risk.control;

import cn.tongdun.mobrisk.TDRiskCallback;

public final class RiskCallbackHolder {
    public TDRiskCallback riskCallback;
    private String token;

    public final void setToken(String str) {
        this.token = str;
    }
}
