package backend;

import com.bririmex.model.ConstantsWeb;
import com.bririmex.model.KeyPair;
import com.bririmex.model.PayCharge;
import com.bririmex.model.PayState;
import com.bririmex.model.TradeState;
import com.bririmex.model.seller.PayNoResult;
import com.bririmex.model.user.PrePayInitResult;
import com.bririmex.model.user.SalaryPrePay;
import com.bririmex.model.user.User;
import com.bririmex.model.user.UserFinance;
import com.bririmex.model.user.UserFinanceResult;
import com.bririmex.model.user.UserPayDetail;
import com.bririmex.model.user.UserTrade;
import com.pingplusplus.model.Charge;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Wallet actions of the backend replacement: finance, withdrawals, salary pre-pay, payments.
 * Balance, arrear and the Alipay account live on the user's profile (Store.Account.profile).
 */
public class MoneyEndpoints {

    /** Repayment types of a pre-pay (the labels SalaryPayActivity shows for "1" and "2"). */
    static final List<KeyPair> REPAYMENT_TYPES = Arrays.asList(new KeyPair("1", "兼职还款"), new KeyPair("2", "充值还款"));
    /** Finance record name of a withdrawal and of a pre-pay repayment. */
    static final String CASH_OUT = "提现";
    static final String PAY_BACK = "预付还款";

    public static void register(BackendServer s, Store store) {

        s.register("userFinanceList", r -> {
            Store.Account a = r.requireUser();
            List<UserFinance> all = store.financeOf(a.id);
            UserFinanceResult result = new UserFinanceResult();
            result.setData(Store.page(all, r.page()));
            result.setHasMorePages(Store.hasMorePages(all, r.page()));
            return Request.ok(result, "");
        });

        // Withdrawal to the Alipay account: the balance goes down at once, the transfer waits
        // for review.
        s.register("outCashApply", r -> {
            Store.Account a = r.requireUser();
            BigDecimal money;
            try {
                money = new BigDecimal(r.text("money")).setScale(2, RoundingMode.HALF_UP);
            } catch (NumberFormatException e) {
                return Request.fail("请填写正确的提现金额");
            }
            if (money.signum() <= 0) {
                return Request.fail("请输入正确的提现额度");
            }
            BigDecimal balance = money(a.profile.getBalance());
            if (money.compareTo(balance) > 0) {
                return Request.fail("你的余额不足，请重新填写提现额度");
            }
            if (empty(a.profile.getAlipay())) {
                return Request.fail("您的支付宝信息还未设置，请先设置");
            }
            a.profile.setBalance(balance.subtract(money).floatValue());
            store.addFinance(a.id, CASH_OUT, money.negate().floatValue());
            return Request.ok("提现申请已提交，" + text(money) + "元将在审核后转入您的支付宝账户" + a.profile.getAlipay());
        });

        s.register("salaryPrePayInit", r -> {
            Store.Account a = r.requireUser();
            PrePayInitResult result = new PrePayInitResult();
            String refusal = prePayRefusal(store, a);
            result.setCanApply(refusal == null);
            result.setMoneyCanApply(new ArrayList<Integer>(store.prePayAmounts));
            SalaryPrePay last = lastPrePay(store, a.id, null);
            result.setHistoryPay(last == null ? null : store.copy(last, SalaryPrePay.class));
            result.setRealName(ConstantsWeb.REALNAME_SATE_OK.equals(a.realNameState()));
            result.setReason(new ArrayList<KeyPair>(store.prePayReasons));
            result.setRepaymentType(new ArrayList<KeyPair>(REPAYMENT_TYPES));
            return Request.ok(result, refusal == null ? "" : refusal);
        });

        // The replacement has no reviewer: a request that passes the checks is issued at once
        // (已发放) to the Alipay account, and the amount plus charge is owed (arrear).
        s.register("salaryPrePay", r -> {
            Store.Account a = r.requireUser();
            String refusal = prePayRefusal(store, a);
            if (refusal != null) {
                return Request.fail(refusal);
            }
            int amount = r.intParam("money_all", 0);
            if (!store.prePayAmounts.contains(amount)) {
                return Request.fail("请选择预付金额");
            }
            KeyPair reason = null;
            for (KeyPair k : store.prePayReasons) {
                if (k.getKeyx().equals(r.text("reason"))) {
                    reason = k;
                }
            }
            if (reason == null) {
                return Request.fail("请选择用途");
            }
            if (r.text("reasonExplain").isEmpty()) {
                return Request.fail("请填写借款用途");
            }
            String repaymentType = r.text("repaymentType");
            boolean knownType = false;
            for (KeyPair k : REPAYMENT_TYPES) {
                knownType |= k.getKeyx().equals(repaymentType);
            }
            if (!knownType) {
                return Request.fail("请选择还款方式");
            }
            int cityId = r.intParam("cityId", 0);
            SalaryPrePay p = issuePrePay(store, a, cityId, amount, reason.getKeyx(), r.text("reasonExplain"),
                    repaymentType, store.now());
            return Request.ok("申请成功，" + text(money(p.getMoney_all())) + "元已发放到您的支付宝账户"
                    + a.profile.getAlipay() + "，请按时还款");
        });

        // The user's latest record in the asked state (the app asks 已发放), flat in the answer;
        // money_all 0 when there is none.
        s.register("salaryPrePayList", r -> {
            Store.Account a = r.requireUser();
            String state = r.text("state");
            SalaryPrePay p = lastPrePay(store, a.id, state.isEmpty() ? null : state);
            if (p == null) {
                return Request.ok(new SalaryPrePay(), "暂无预付记录");
            }
            return Request.ok(store.copy(p, SalaryPrePay.class), "");
        });

        // Repays an issued record from the balance: money must be the record's amount, the
        // balance must cover amount plus charge.
        s.register("userPayBack", r -> {
            Store.Account a = r.requireUser();
            SalaryPrePay p = prePay(store, a.id, r.longParam("id", 0));
            if (p == null || !ConstantsWeb.PREPAY_SEND.equals(p.getStatex())) {
                return Request.fail("该预付记录不存在或已还清");
            }
            BigDecimal money;
            try {
                money = new BigDecimal(r.text("money"));
            } catch (NumberFormatException e) {
                return Request.fail("还款金额不正确");
            }
            if (money.compareTo(money(p.getMoney_all())) != 0) {
                return Request.fail("还款金额不正确");
            }
            BigDecimal total = total(p);
            BigDecimal balance = money(a.profile.getBalance());
            if (balance.compareTo(total) < 0) {
                return Request.fail("余额不足，需还款" + text(total) + "元，请使用支付宝还款");
            }
            a.profile.setBalance(balance.subtract(total).floatValue());
            settle(store, a, p, "1");
            for (Store.PayOrder o : store.payOrders) {
                if (o.prePayId == p.getId() && PayState.未支付.name().equals(o.state)) {
                    o.state = PayState.失效.name();
                }
            }
            return Request.ok("还款成功");
        });

        // A pay order (payNo) for repaying an issued record through Alipay.
        s.register("userRequestPay", r -> {
            Store.Account a = r.requireUser();
            SalaryPrePay p = prePay(store, a.id, r.longParam("id", 0));
            if (p == null || !ConstantsWeb.PREPAY_SEND.equals(p.getStatex())) {
                return Request.fail(new PayNoResult(), Request.ERROR, "该预付记录不存在或已还清");
            }
            Store.PayOrder o = new Store.PayOrder();
            o.payNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + store.nextId();
            o.userId = a.id;
            o.prePayId = p.getId();
            o.state = PayState.未支付.name();
            o.created = store.now();
            store.payOrders.add(o);
            PayNoResult result = new PayNoResult();
            result.setPayNo(o.payNo);
            return Request.ok(result, "");
        });

        // An unpaid order lapses (失效) after ConstantsWeb.PAY_INVALID_TIME; an unknown one is 不存在.
        s.register("userGetPayDetail", r -> {
            Store.Account a = r.requireUser();
            Store.PayOrder o = order(store, a.id, r.text("payNo"));
            UserTrade trade = new UserTrade();
            trade.setState(o == null ? "不存在" : o.state);
            UserPayDetail result = new UserPayDetail();
            result.setData(trade);
            return Request.ok(result, "");
        });

        // The Ping++ charge of an unpaid order (the replacement cannot issue a real credential).
        s.register("userGetCharge", r -> {
            Store.Account a = r.requireUser();
            Store.PayOrder o = order(store, a.id, r.text("payNo"));
            if (o == null) {
                return Request.fail(new PayCharge(), Request.ERROR, "该订单不存在");
            }
            if (!PayState.未支付.name().equals(o.state)) {
                return Request.fail(new PayCharge(), Request.ERROR, "该订单" + stateText(o.state) + "，无法支付");
            }
            if (!"alipay".equals(r.text("channel"))) {
                return Request.fail(new PayCharge(), Request.ERROR, "不支持的支付方式");
            }
            PayCharge result = new PayCharge();
            result.setData(new Charge());
            return Request.ok(result, "");
        });

        s.register("userPaySuccessResult", r -> {
            Store.Account a = r.requireUser();
            Store.PayOrder o = order(store, a.id, r.text("payNo"));
            if (o == null) {
                return Request.fail("该订单不存在");
            }
            if (!"success".equals(r.text("resultState"))) {
                return Request.fail("支付结果不正确");
            }
            if (PayState.已支付.name().equals(o.state)) {
                return Request.ok("该订单已支付");
            }
            if (!PayState.未支付.name().equals(o.state) && !PayState.支付中.name().equals(o.state)) {
                return Request.fail("该订单" + stateText(o.state) + "，请返回重试");
            }
            SalaryPrePay p = prePay(store, a.id, o.prePayId);
            if (p == null || !ConstantsWeb.PREPAY_SEND.equals(p.getStatex())) {
                return Request.fail("该预付记录不存在或已还清");
            }
            o.state = PayState.已支付.name();
            settle(store, a, p, "2");
            return Request.ok("支付成功");
        });

        s.register("userCancelPayBack", r -> {
            Store.Account a = r.requireUser();
            Store.PayOrder o = order(store, a.id, r.text("payNo"));
            if (o == null) {
                return Request.fail("该订单不存在");
            }
            if (PayState.取消.name().equals(o.state)) {
                return Request.ok("该订单已取消");
            }
            if (!PayState.未支付.name().equals(o.state) && !PayState.支付中.name().equals(o.state)) {
                return Request.fail("该订单" + stateText(o.state) + "，无法取消");
            }
            o.state = PayState.取消.name();
            return Request.ok("已取消支付");
        });
    }

    /**
     * The Alipay account fields of saveModifyUserInfo (AlipayInfoActivity sends alipay and
     * alipayName): sets them on the profile being saved, or answers why not; null when fine.
     */
    static String saveAlipay(Request r, User u) {
        if (r.param("alipay") == null && r.param("alipayName") == null) {
            return null;
        }
        if (r.text("alipay").isEmpty()) {
            return "请填写支付宝账号";
        }
        if (r.text("alipayName").isEmpty()) {
            return "请填写支付宝名称";
        }
        u.setAlipay(r.text("alipay"));
        u.setAlipayName(r.text("alipayName"));
        return null;
    }

    /**
     * Why the user may not ask for a pre-pay now, or null: verified real name, Alipay account,
     * nothing outstanding, one request in ConstantsWeb.PREPAY_INTERVAL_TIME.
     */
    static String prePayRefusal(Store store, Store.Account a) {
        if (!ConstantsWeb.REALNAME_SATE_OK.equals(a.realNameState())) {
            return "您还没有通过实名认证，请先申请";
        }
        if (empty(a.profile.getAlipay())) {
            return "您的支付宝账号尚未完善，请先设置";
        }
        SalaryPrePay last = lastPrePay(store, a.id, null);
        if (last != null) {
            if (ConstantsWeb.PREPAY_DOING.equals(last.getStatex()) || ConstantsWeb.PREPAY_SEND.equals(last.getStatex())) {
                return "您还有未还清的预付工资，请先还款";
            }
            if (store.now() - last.getCreated() < ConstantsWeb.PREPAY_INTERVAL_TIME) {
                return "每" + ConstantsWeb.PREPAY_INTERVAL_TIME / 3600 + "小时只能申请一次工资预付";
            }
        }
        return null;
    }

    /**
     * Records a pre-pay as issued (已发放): owed with its charge, shown in the finance list. The
     * record keeps the purpose's label (the repay screen shows it), the request sends its key.
     */
    static SalaryPrePay issuePrePay(Store store, Store.Account a, int cityId, int amount, String reason,
                                    String reasonExplain, String repaymentType, long created) {
        BigDecimal money = new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP);
        BigDecimal charge = money.multiply(new BigDecimal(Float.toString(store.prePayChargeRate)))
                .setScale(2, RoundingMode.HALF_UP);
        SalaryPrePay p = new SalaryPrePay();
        p.setId(store.nextId());
        p.setUserId(a.id);
        p.setCityId(cityId);
        p.setCityName(store.cityName(cityId));
        p.setMoney_all(money.floatValue());
        p.setCharge(charge.floatValue());
        p.setReason(reason);
        for (KeyPair k : store.prePayReasons) {
            if (k.getKeyx().equals(reason)) {
                p.setReason(k.getValuex());
            }
        }
        p.setReasonExplain(reasonExplain);
        p.setRepaymentType(repaymentType);
        p.setStatex(ConstantsWeb.PREPAY_SEND);
        p.setCreated(created);
        p.setUpdated(created);
        store.prePays.add(p);
        a.profile.setArrear(money(a.profile.getArrear()).add(money).add(charge).floatValue());
        store.addFinance(a.id, TradeState.工资预付.name(), money.floatValue()).setCreated(created);
        return p;
    }

    /** Marks an issued record repaid (完结) by the given repayment type; the debt goes. */
    static void settle(Store store, Store.Account a, SalaryPrePay p, String realRepaymentType) {
        BigDecimal total = total(p);
        long now = store.now();
        p.setStatex(ConstantsWeb.PREPAY_DONE);
        p.setRealRepaymentType(realRepaymentType);
        p.setRealGiveBackMoney(total.floatValue());
        p.setRealGiveBackTime(now);
        p.setUpdated(now);
        BigDecimal arrear = money(a.profile.getArrear()).subtract(total);
        a.profile.setArrear(arrear.signum() < 0 ? 0f : arrear.floatValue());
        store.addFinance(a.id, PAY_BACK, total.negate().floatValue());
    }

    /** The user's latest pre-pay record (in that statex, or any when null), or null. */
    static SalaryPrePay lastPrePay(Store store, long userId, String statex) {
        for (int i = store.prePays.size() - 1; i >= 0; i--) {
            SalaryPrePay p = store.prePays.get(i);
            if (p.getUserId() == userId && (statex == null || statex.equals(p.getStatex()))) {
                return p;
            }
        }
        return null;
    }

    static SalaryPrePay prePay(Store store, long userId, long id) {
        for (SalaryPrePay p : store.prePays) {
            if (p.getId() == id && p.getUserId() == userId) {
                return p;
            }
        }
        return null;
    }

    /** The user's order of that payNo, null when none; an unpaid one past its time lapses first. */
    static Store.PayOrder order(Store store, long userId, String payNo) {
        for (Store.PayOrder o : store.payOrders) {
            if (o.payNo.equals(payNo) && o.userId == userId) {
                if (PayState.未支付.name().equals(o.state)
                        && store.now() - o.created > ConstantsWeb.PAY_INVALID_TIME) {
                    o.state = PayState.失效.name();
                }
                return o;
            }
        }
        return null;
    }

    /** An order's PayState as said in a message: 已取消, 已失效, 已支付, 正在支付中. */
    static String stateText(String state) {
        if (PayState.取消.name().equals(state) || PayState.失效.name().equals(state)) {
            return "已" + state;
        }
        return PayState.支付中.name().equals(state) ? "正在" + state : state;
    }

    /** Amount plus charge of a record. */
    static BigDecimal total(SalaryPrePay p) {
        return money(p.getMoney_all()).add(money(p.getCharge())).setScale(2, RoundingMode.HALF_UP);
    }

    /** A float amount as the decimal it was written as, in cents. */
    static BigDecimal money(float f) {
        return new BigDecimal(Float.toString(f)).setScale(2, RoundingMode.HALF_UP);
    }

    static String text(BigDecimal money) {
        return money.stripTrailingZeros().toPlainString();
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
