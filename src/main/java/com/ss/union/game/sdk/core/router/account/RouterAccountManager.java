package com.ss.union.game.sdk.core.router.account;

/**
 * Hands out the account router. No login part carries one here, so the SDK uses its own.
 */
public class RouterAccountManager {
    /**
     * One router shared by the whole process, created when the class loads.
     */
    private static final AccountRouter accountRouter = new AccountRouter();

    public static AccountRouter getAccountRouter() {
        return accountRouter;
    }
}
