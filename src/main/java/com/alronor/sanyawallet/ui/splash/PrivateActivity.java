/*
 * Shows one of two built-in HTML documents, a privacy policy or a user agreement, as formatted
 * text in a single TextView. The caller picks the document through a serializable "type" extra in
 * the launching Intent, and can replace the default title through the NATIVE_TITLE_KEY extra.
 * onCreate runs the base setup, binds the view with ButterKnife, and then calls loadContent.
 * loadContent reads the Intent once, fills the title bar and the left button, converts the chosen
 * HTML string with Html.fromHtml, and puts the result in the bound TextView. The layout comes from
 * getLayoutId, which overrides BaseActivity, and that layout must contain the view bound here.
 */
package com.alronor.sanyawallet.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;

/**
 * Holds no mutable state beyond the bound TextView. Both HTML documents are plain instance fields,
 * so each activity instance builds its own copies of the concatenated strings. Because loadContent
 * runs only from onCreate, the text is worked out again each time the activity is created,
 * including after a configuration change that recreates it, and never at any other time.
 */
public class PrivateActivity extends BaseActivity {
    @BindView(R.id.tv_private)
    TextView tvPrivate;

    /**
     * 自定义title
     */
    public static final String NATIVE_TITLE_KEY = "IS_NATIVE_TITLE";
    /**
     * 隐私政策
     */
    private String privacyPolicyHtml = "<body>" +"<div>"+
            "<h1 style=text-align:center;font-size:15pt;margin:10pt>天涯行APP隐私政策</h1>" +
            "<br>" +
            "<p style=font-size:11pt;text-indent:2em>本版本发布日期：2023年8月12日</p>" +
            "<p style=font-size:11pt;text-indent:2em>生效日期：2023年3月27日</p>" +
            "<p style=font-size:11pt>"+
            "<span style=display:block;text-indent:2em>示例运营方（以下简称我们）作为天涯行APP的运营者，深知个人信息对您而言的重要性，我们将按照相关法律法规的规定，保护您的个人信息及隐私安全。您在使用我们的服务时，我们可能会收集和使用您的相关信息。我们希望通过本隐私政策向您说明，在使用天涯行APP时，我们如何收集、使用、储存和披露您的信息，以及我们为您提供的访问、更新、控制和保护这些信息的方式。本隐私政策与您所使用的天涯行APP服务信息相关，希望您仔细阅读。</span>"+
            "</p>" +
            "<p style=font-size:11pt;text-indent:2em>您使用我们的服务，即意味着您已经同意我们按照本隐私政策的规定，包括收集、使用、储存和披露您的相关信息，以及向您提供的控制和保护措施等。本隐私政策包含如下内容：</p>" +
            "<p style=font-size:11pt;text-indent:2em>1.我们如何收集、使用个人信息和获取权限用途</p>" +
            "<p style=font-size:11pt;text-indent:2em>2.我们如何使用Cookie等同类技术</p>" +
            "<p style=font-size:11pt;text-indent:2em>3.我们如何共享、转让、公开披露个人信息</p>" +
            "<p style=font-size:11pt;text-indent:2em>4.我们如何存储个人信息</p>" +
            "<p style=font-size:11pt;text-indent:2em>5.我们如何保护个人信息的安全</p>" +
            "<p style=font-size:11pt;text-indent:2em>6. 对第三方责任的声明</p>" +
            "<p style=font-size:11pt;text-indent:2em>7.管理您的个人信息</p>" +
            "<p style=font-size:11pt;text-indent:2em>8.未成年人条款</p>" +
            "<p style=font-size:11pt;text-indent:2em>9.隐私政策的修订和通知</p>" +
            "<p style=font-size:11pt;text-indent:2em>10.联系我们</p>"+
            "<p style=font-size:11pt;text-indent:2em>11.第三方服务商列表</p>" +
            "<h2 style=text-indent:2em;font-size:15pt>一、我们如何收集、使用个人信息和获取权限用途</h2>" +
            "<p style=font-size:11pt;text-indent:2em>我们的产品集成友盟+SDK，、友盟+SDK需要收集您的设备Mac地址、唯一设备识别码（IMEI/android ID/IDFA/OPENUDID/GUID、SIM 卡 IMSI 信息）以提供统计分析服务，并通过地理位置校准报表数据准确性，提供基础反作弊能力。；集成了TBS腾讯浏览器服务SDK，提供APP内更加顺畅的网页浏览服务；集成了腾讯buglySDK，收集用户在使用APP过程当中，应用所产生的报错信息，为了改进APP让使用体验更加的流畅；集成了微信支付、支付宝支付，为了更加的方便用户在APP内进行移动支付；集成了高德SDK，方便用户在APP内使用地图、定位、导航等功能；集成了信鸽SDK，把通知信息推送给用户。（详细信息请查看第三方服务列表）</p>" +
            "<p style=font-size:11pt;text-indent:2em>1.1 注册和登录</p>" +
            "<p style=font-size:11pt;text-indent:2em>当您注册或登陆天涯行APP时，需要您填写手机号码、密码或输入验证码，以便我们帮助您完成注册或登录使用天涯行APP相关服务。</p>" +
            "<p style=font-size:11pt;text-indent:2em>1.2 个人信息修改</p>" +
            "<p style=font-size:11pt;text-indent:2em>我们不会强制要求您填写个人信息，您可以选择性上传头像、填入姓名和性别，您可以对这些信息进行修改或删除，我们将收集这些信息。</p>" +
            "<p style=font-size:11pt;text-indent:2em>1.3 推荐给好友</p>" +
            "<p style=font-size:11pt;text-indent:2em>当您点击将天涯行APP推荐给好友时，我们将查询您手机上的软件信息，调用可发送的链接渠道，如微信、QQ等软件，再您认为天涯行APP令您满意时，可为您快速的将天涯行APP分享朋友。</p>" +
            "<p style=font-size:11pt;text-indent:2em>1.4 申请特殊卡</p>" +
            "<p style=font-size:11pt;text-indent:2em>我们将严格遵守不同市县特殊卡办理相关政策，根据政策要求，您需要上传个人真实相片、身份证或户口本、相关证件（如残疾人证、离休干部证、海南老年优待证、学生证、现役军人证、退役军人证、消防救援人员证等）信息，输入真实姓名、性别、身份证等信息。我们将获取以上信息，并按相关政策要求，将以上信息进行储存，以为您提供相应票价折扣优惠。</p>" +
            "<p style=font-size:11pt;text-indent:2em>1.5 位置权限</p>" +
            "<p style=font-size:11pt;text-indent:2em>当您使用查询、导航等服务时，经您同意后，我们将通过GPS或WLAN方式获取您的定位信息，为您提供精准的公交查询、用车、导航等服务。您可以关闭定位功能，停止对您的定位信息的收集。</p>" +
            "<p style=font-size:11pt;text-indent:2em>1.6 相机权限</p>" +
            "<p style=font-size:11pt;text-indent:2em>当您上传个人相片、相关证件信息时需用到手机相机进行拍照，或从手机中选择相关相片进行上传。此时，我们将获取您的相片权限。</p>" +
            "<p style=font-size:11pt;text-indent:2em>1.7 电话权限</p>" +
            "<p style=font-size:11pt;text-indent:2em>我们将获取您的电话权限，方面您跳转至拨打电话页面拨打客服等电话。</p>" +
            "<p style=font-size:11pt;text-indent:2em>1.8 自启动和关联启动说明</p>" +
            "<p style=font-size:11pt;text-indent:2em>为确保本应用处于关闭或后台运行状态下可正常接收到客户端推送的广播信息，本应用须使用(自启动)能力，将存在一定频率通过系统发送广播唤醒本应用自启动或关联启动行为，是因实现功能及服务所必要的。</p>" +
            "<p style=font-size:11pt;text-indent:2em>1.9 其他信息收集</p>" +
            "<p style=font-size:11pt;text-indent:2em>1.9.1 在您使用天涯行APP提供的搜索服务时，我们会收集您的查询关键字信息、设备信息等，为了提供高效的搜索服务，这些信息有部分会暂时存储在您的本地存储设备之中。</p>" +
            "<p style=font-size:11pt;text-indent:2em>1.9.2 当您在天涯行APP中使用第三方提供的服务时，天涯行APP视为您允许第三方收集您的订单信息、支付信息等，如果您拒绝第三方在提供服务时收集此类信息，将可能会导致您无法在天涯行APP中使用第三方服务。</p>" +
            "<p style=font-size:11pt;text-indent:2em>2.0 根据相关法律法规及国家标准，在以下情形中，我们可能会依法收集并使用您的个人信息无需征得您的同意：</p>" +
            "<p style=font-size:11pt;text-indent:2em>2.0.1 与履行国家法律法规及行业主管部门有关规定的义务相关的；</p>" +
            "<p style=font-size:11pt;text-indent:2em>2.0.2 与国家安全、国防安全直接相关的；</p>" +
            "<p style=font-size:11pt;text-indent:2em>2.0.3 与公共安全、公共卫生、重大公共利益直接相关的；</p>" +
            "<p style=font-size:11pt;text-indent:2em>2.0.4 与犯罪侦查、起诉、审批和判决执行等直接相关的；</p>" +
            "<p style=font-size:11pt;text-indent:2em>2.0.5 出于维护您或他人的生命、财产等重大合法权益但又很难得到您本人同意的；</p>" +
            "<p style=font-size:11pt;text-indent:2em>2.0.6 所收集的个人信息是您自行向社会公众公开的；</p>" +
            "<p style=font-size:11pt;text-indent:2em>2.0.7 从合法公开披露的信息中收集个人信息，例如：合法的政府及新闻信息公开等渠道；</p>" +
            "<p style=font-size:11pt;text-indent:2em>2.0.8 根据您的要求签订和履行合同所必须的；</p>" +
            "<p style=font-size:11pt;text-indent:2em>2.0.9 用于维护所提供的服务的安全稳定运行所必需的，例如：发现、处置服务故障。</p>" +
            "<h2 style=text-indent:2em;font-size:15pt>二、我们如何使用Cookie等同类技术</h2>" +
            "<p style=font-size:11pt;text-indent:2em>Cookie和设备信息标识等同类技术是互联网中普遍使用的技术。当您使用天涯行APP及相关服务时，我们可能会使用相关技术向您的设备发送一个或多个Cookie或匿名标识符，以收集、标识您访问、使用本产品时的信息。我们承诺，不会将Cookie用于本隐私政策所述目的之外的任何其他用途。我们使用Cookie和同类技术主要为了实现以下功能或服务：</p>" +
            "<p style=font-size:11pt;text-indent:2em>2.1 保障产品与服务的安全、高效运转</p>" +
            "<p style=font-size:11pt;text-indent:2em>我们可能会设置认证与保障安全性的Cookie 或匿名标识符，使我们确认您是否安全登录服务，或者是否遇到盗用、欺诈及其他不法行为。这些技术还会帮助我们改进服务效率，提升登录和响应速度。</p>" +
            "<p style=font-size:11pt;text-indent:2em>2.2 帮助您获得更轻松的访问体验</p>" +
            "<p style=font-size:11pt;text-indent:2em>使用此类技术可以帮助您省去重复您填写个人信息、输入搜索内容的步骤和流程（示例：记录搜索）。</p>" +
            "<p style=font-size:11pt;text-indent:2em>2.3 Cookie的清除</p>" +
            "<p style=font-size:11pt;text-indent:2em>大多数浏览器均为用户提供了清除浏览器缓存数据的功能，您可以在浏览器设置功能中进行相应的数据清除操作。如您进行清除，您可能无法使用由我们提供的、依赖于Cookie的服务或相应功能。</p>" +
            "<h2 style=text-indent:2em;font-size:15pt>三、我们如何共享、转让、公开披露个人信息</h2>" +
            "<p style=font-size:11pt;text-indent:2em>3.1 共享</p>" +
            "<p style=font-size:11pt;text-indent:2em>我们不会与其他组织和个人共享您的用户信息，但以下情况除外：</p>" +
            "<p style=font-size:11pt;text-indent:2em>3.1.1在获取明确同意的情况下共享：获得您的明确同意后，我们会与其他方共享您的用户信息；</p>" +
            "<p style=font-size:11pt;text-indent:2em>3.1.2在法定情形下的共享：我们可能会根据法律法规规定、诉讼、仲裁解决需要，或按行政、司法机关依法提出的要求，对外共享您的用户信息；</p>" +
            "<p style=font-size:11pt;text-indent:2em>3.1.3为了促成办理服务或协助解决争议，某些情况下只有共享您的用户信息，才能促成办理或处理您与他人的纠纷或争议。</p>" +
            "<p style=font-size:11pt;text-indent:2em>3.1.4与授权合作伙伴共享：我们可能委托受信赖的合作伙伴来提供服务，因此我们可能会与合作伙伴共享您的某些用户信息，以提供更好的客户服务和优化用户体验。我们仅会出于合法、正当、必要、特定、明确的目的共享您的用户信息，并且只会共享提供服务所必要的用户信息。我们的合作伙伴无权将共享的用户信息用于任何其他用途。</p>" +
            "<p style=font-size:11pt;text-indent:2em>目前，我们的授权合作伙伴包括如下类型：供应商、服务提供商和其他合作伙伴。我们将信息发送给支持我们业务的供应商、服务提供商和其他合作伙伴，这些支持包括提供基础技术服务、提供咨询、分析等专业服务。</p>" +
            "<p style=font-size:11pt;text-indent:2em>对我们与之共享用户信息的公司、组织和个人，我们会与其签署严格的保密协议以及信息保护约定，要求他们按照我们的说明、本隐私政策以及其他任何相关的保密和安全措施来处理用户信息。</p>" +
            "<p style=font-size:11pt;text-indent:2em>3.2 转让</p>" +
            "<p style=font-size:11pt;text-indent:2em>我们不会将您的个人信息转让给任何公司、组织和个人，但除以下情况外：</p>" +
            "<p style=font-size:11pt;text-indent:2em>3.2.1 事先获得您的同意；</p>" +
            "<p style=font-size:11pt;text-indent:2em>3.2.2 根据法律法规或强制性的政策或司法要求；</p>" +
            "<p style=font-size:11pt;text-indent:2em>3.2.3 在涉及资产转让、收购、兼并、重组或破产清算时，如涉及到个人信息转让，我们会向您告知有关情况，并要求新的持有您个人信息的公司、组织继续受本政策的约束。如变更个人信息使用目的时，我们将要求该公司、组织重新取得您的明确同意。</p>" +
            "<p style=font-size:11pt;text-indent:2em>3.3 公开披露</p>" +
            "<p style=font-size:11pt;text-indent:2em>我们原则上不会将您的信息进行公开披露，如确实需要公开披露的，我们会告知您公开披露的目的、披露信息的类型及可能涉及的敏感信息，并征得您的明确同意。</p>" +
            "<p style=font-size:11pt;text-indent:2em>3.4 根据国家相关法律法规及国家标准，在以下情形中，我们可能会依法共享、转让、公开披露您的个人信息无需征得您的同意：</p>" +
            "<p style=font-size:11pt;text-indent:2em>3.4.1 与履行法律法规及行业主管部门规定的义务相关的；</p>" +
            "<p style=font-size:11pt;text-indent:2em>3.4.2 与国家安全、国防安全直接相关的；</p>" +
            "<p style=font-size:11pt;text-indent:2em>3.4.3 与国家安全、公共卫生、重大公共利益直接相关的；</p>" +
            "<p style=font-size:11pt;text-indent:2em>3.4.4 与犯罪侦查、起诉、审批和判决执行等直接相关的；</p>" +
            "<p style=font-size:11pt;text-indent:2em>3.4.5 出于维护您或其他个人的生命、财产等重大合法权益但又很难得到您本人同意的；</p>" +
            "<p style=font-size:11pt;text-indent:2em>3.4.6 您自行向社会公众公开的个人信息；</p>" +
            "<p style=font-size:11pt;text-indent:2em>3.4.7 从合法公开披露的信息中收集的个人信息，例如：合法的新闻报道、政府信息公开等渠道。</p>" +
            "<h2 style=text-indent:2em;font-size:15pt>四、我们如何存储个人信息</h2>" +
            "<p style=font-size:11pt;text-indent:2em>4.1 天涯行APP收集有关您的个人信息均存储在中华人民共和国境内。</p>" +
            "<p style=font-size:11pt;text-indent:2em>4.2一般情况下，我们只会在为实现服务目的所必需的时间内或法律法规规定的条件下存储您的个人信息。</p>" +
            "<h2 style=text-indent:2em;font-size:15pt>五、我们如何保护个人信息的安全</h2>" +
            "<p style=font-size:11pt;text-indent:2em>5.1 安全保护措施</p>" +
            "<p style=font-size:11pt;text-indent:2em>5.1.1 我们的网络服务采取了传输层安全协议等加密技术，通过https等方式提供浏览服务，确保用户数据在传输过程中的安全。</p>" +
            "<p style=font-size:11pt;text-indent:2em>5.1.2 通过采取加密技术对用户个人信息进行加密保存，并通过隔离技术进行隔离。</p>" +
            "<p style=font-size:11pt;text-indent:2em>5.1.3 在个人信息使用时，例如个人信息展示、个人信息关联计算，我们会采用包括内容替换、加密脱敏等多种数据脱敏技术增强个人信息在使用中的安全性。</p>" +
            "<p style=font-size:11pt;text-indent:2em>5.1.4 设立严格的数据使用和访问制度，采用严格的数据访问权限控制和多重身份认证技术保护个人信息，避免数据被违规使用。</p>" +
            "<p style=font-size:11pt;text-indent:2em>5.1.5 采取专门的数据和技术安全审计，设立日志审计和行为审计多项措施。</p>" +
            "<p style=font-size:11pt;text-indent:2em>5.2 安全事件处置</p>" +
            "<p style=font-size:11pt;text-indent:2em>5.2.1 在通过我们与第三方进行沟通或购买商品及服务时，您不可避免的要向交易对方或潜在交易对方批漏自己的信息，如联络方式或者邮政地址等。请妥善保护自己的信息，仅在必要的情形下向他人提供。</p>" +
            "<p style=font-size:11pt;text-indent:2em>5.2.2 为应对个人信息泄露、损毁和丢失等可能出现的风险，我们制定了多项制度，明确安全事件、安全漏洞的分类分级标准及相应的处理流程。我们也为安全事件建立了专门的应急响应团队，按照安全事件处置规范要求，针对不同安全事件启动安全预案，进行止损、分析、定位、制定补救措施、联合相关部门进行溯源和打击。</p>" +
            "<p style=font-size:11pt;text-indent:2em>5.2.3 在不幸发生个人信息安全事件后，我们将按照法律法规的要求，及时向您告知：安全事件的基本情况和可能的影响、我们已采取或将要采取的处置措施、您可自主防范和降低风险的建议、对您的补救措施等。我们同时将及时将事件相关情况以邮件、信函、电话、推送通知等方式告知您，难以逐一告知个人信息主体时，我们会采取合理、有效的方式发布公告。同时，我们还将按照监管部门要求，主动上报个人信息安全事件的处置情况。</p>" +
            "<h2 style=text-indent:2em;font-size:15pt>六、对第三方责任的声明</h2>" +
            "<p style=font-size:11pt;text-indent:2em>请您注意，您的交易相对方、您访问的第三方网站经营者、通过天涯行APP接入的第三方服务(例如:天涯行APP中第三方提供的应用)和由天涯行APP处接收您的个人信息的第三方可能有自己的隐私权保护政策;当您查看第三方创建的网页或使用第三方开发的应用程序时，这些第三方可能会放置他们自己的 Cookie或网络 Beacon，这些 Cookie或网络 Beacon不受我们的控制，且它们的使用不受本政策的约束。我们会努力去要求这些主体对您的个人信息采取保护措施，建议您与他们联系以获得关于他们的隐私权政策的详细情况。如您发现这些第三方创建的网页或第三方开发的应用程序存在风险时，建议您终止相关操作以保护您的合法权益。</p>" +
            "<h2 style=text-indent:2em;font-size:15pt>七、管理您的个人信息</h2>" +
            "<p style=font-size:11pt;text-indent:2em>我们非常重视您对个人信息的管理，并尽全力保护您对于个人信息的查询、访问、修改、删除、注销账号、投诉等相关权利，以使您有能力保障您的隐私和信息安全。</p>" +
            "<p style=font-size:11pt;text-indent:2em>7.1 查询、修改、删除个人信息</p>" +
            "<p style=font-size:11pt;text-indent:2em>您可以在“我的”-“设置”-“修改个人信息”中查询、修改、删除您的个人头像、姓名、性别信息。</p>" +
            "<p style=font-size:11pt;text-indent:2em>7.2 更换手机号</p>" +
            "<p style=font-size:11pt;text-indent:2em>您可以在“我的”-“设置”-“更换手机号”对天涯行APP中的手机号码进行变更。</p>" +
            "<p style=font-size:11pt;text-indent:2em>7.3 修改登录密码</p>" +
            "<p style=font-size:11pt;text-indent:2em>您可以在“我的”-“设置”-“修改登录密码”修改登录天涯行APP中的密码。</p>" +
            "<p style=font-size:11pt;text-indent:2em>7.4您可以在“我的”-“设置”-“账号注销”注销您在天涯行APP中的账号，注销时，为确保您的财产不受损失，当您的钱包余额为0元时，才可完成注销操作，同时为了规避受攻击等其他风险，在正式注销前，我们将以短信的方式对注销行为进行确认。</p>" +
            "<p style=font-size:11pt;text-indent:2em>7.5 访问隐私政策</p>" +
            "<p style=font-size:11pt;text-indent:2em>您可以在“我的”-“设置”-“隐私政策”查看本隐私政策的全部内容。请您了解，本隐私政策中所述的天涯行APP及相关服务可能会根据您所使用的手机型号、系统版本、软件应用程序版本、移动客户端等因素而有所不同。最终的产品和服务以您所使用的天涯行APP及相关服务为准。</p>" +
            "<p style=font-size:11pt;text-indent:2em>7.6 投诉反馈</p>" +
            "<p style=font-size:11pt;text-indent:2em>您可以在“首页”-“投诉反馈”进入到投诉页面，添加投诉或反馈的信息，我们收到您的投诉反馈后会及时进行处理。</p>" +
            "<p style=font-size:11pt;text-indent:2em>7.7 特殊卡申请</p>" +
            "<p style=font-size:11pt;text-indent:2em>您可以根据自身实际条件，通过“我的”-“申请特殊卡”- “立即申请”-“选择市县”申请特殊公交优惠卡，在申请时您可以修改个人信息，也可撤回申请，同时申请成功后您可放弃使用特殊卡权利，但考虑到您可能出现安全性风险，需要您联系客服进行处理。</p>" +
            "<h2 style=text-indent:2em;font-size:15pt>八、未成年人条款</h2>" +
            "<p style=font-size:11pt;text-indent:2em>8.1 我们非常重视对未成年人个人信息的保护。我们期望父母或监护人指导未成年人使用我们的服务。我们将根据国家相关法律法规的规定保护未成年人的信息的保密性和安全性。</p>" +
            "<p style=font-size:11pt;text-indent:2em>8.2 如您为未成年人，建议请您的服务或监护人阅读本政策，并征得您服务或监护人同意的前提下使用我们的服务或向我们提供您的信息。对于经父母或监护人同意而收集您的信息的情况，我们只会在受到法律允许、父母或监护人明确同意或者保护您的权益所必要的情况下使用或公开披露此信息。如您的监护人不同意您按照本政策使用我们的服务或向我们提供信息，请您立即终止使用我们的服务并及时通知我们，以便我们采取相应的措施。</p>" +
            "<p style=font-size:11pt;text-indent:2em>8.3 如您为未成年人的父母或监护人，当您对您所监护的未年人的信息处理存在疑问时，请与我们取得联系。</p>" +
            "<h2 style=text-indent:2em;font-size:15pt>九、隐私政策的修订和通知</h2>" +
            "<p style=font-size:11pt;text-indent:2em>9.1 为了给您提供更好的服务，天涯行APP将不时更新与变化，我们会适时对本隐私政策进行修订，这些修订是构成本隐私政策的一部分并具有等同于本隐私政策的效力，未经您明确同意，我们不会削减您依据当前生效的本隐私政策所应享受的权利。</p>" +
            "<p style=font-size:11pt;text-indent:2em>9.2 本隐私政策更新后，我们会通过包括不限于页面提示、邮件、短信等其他适当的方式提醒您更新的内容，以便您及时了解本隐私政策的最新版本。您可以在天涯行APP中查看最新的隐私政策。</p>" +
            "<h2 style=text-indent:2em;font-size:15pt>十、联系我们</h2>" +
            "<p style=font-size:11pt;text-indent:2em>如您对本隐私政策或其他相关事宜有疑问，您可以通过拨打我们客服热线0000-00000进行咨询，或通过天涯行APP中的“投诉反馈”，填写意见反馈。我们将尽快审核所涉问题，并在验证您的用户身份后予以回复。</p>" +
            "<h2 style=text-indent:2em;font-size:15pt>十一、第三方服务列表</h2>" +
            "<p style=font-size:11pt;text-indent:2em>为保障App相关功能的实现与应用安全稳定的运行，我们会接入由第三方及关联方提供的软件开发包（SDK）实现相关目的。我们会对合作方获取信息的软件工具开发包（SDK）进行严格的安全监测，以保护数据安全。我们对接入的相关第三方及关联方SDK在目录中列明。请注意，第三方SDK可能因为其版本升级、策略调整等原因导致数据处理类型存在一定变化，请以其公示的官方说明为准。 当您使用本APP的消息推送服务时，为了保证您能及时接收消息，我们需要使用自启动服务以便最新消息可以正常接收，如您想关掉自启动功能，可能会导致不能及时接收消息。您可以在设置—应用—自启动管理中关闭自启动功能。</p>" +
            "<p style=font-size:11pt>" +
            "高德地图 SDK<br>" +
            "使用目的：用于展现地图<br>" +
            "数据类型：设备标识信息、地理位置信息<br>" +
            "官网链接：https://lbs.amap.com/pages/privacy/<br>" +
            "<br>" +
            "高德定位 SDK<br>" +
            "使用目的：用于实现定位<br>" +
            "数据类型：设备标识信息、地理位置信息<br>" +
            "官网链接：https://lbs.amap.com/pages/privacy/<br>" +
            "<br><br>" +
            "高德地图搜索 SDK<br>" +
            "使用目的：用于实现两点之间路径规划等功能<br>" +
            "数据类型：设备标识信息、地理位置信息<br>" +
            "官网链接：https://lbs.amap.com/pages/privacy/<br>" +
            "<br>" +
            "Alipay（支付宝） SDK<br>" +
            "使用目的：帮助用户在应用内使用支付宝<br>" +
            "数据类型：IMEI、IMSI、MAC 地址、设备序列号、硬件序列号、SIM卡序列号、ICCID、；Android ID、OAID、SSID、BSSID；系统设置、系统属性、设备型号、设备品牌、操作系统；IP 地址、网络类型、运营商信息、Wi-Fi 状态、Wi-Fi 参数、Wi-Fi 列表；软件安装列表；传感器信息<br>" +
            "官网链接：https://docs.open.alipay.com/54<br>" +
            "<br>" +
            "微信开放平台 SDK<br>" +
            "使用目的：接入微信开放平台SDK，支持微信授权登录、微信分享和微信支付<br>" +
            "数据类型：设备标识信息<br>" +
            "官网链接：https://open.weixin.qq.com/<br>" +
            "<br>" +
            "Umeng（友盟） SDK<br>" +
            "使用目的：统计分析、推送信息<br>" +
            "数据类型：设备标识信息、应用列表<br>" +
            "官网链接：https://developer.umeng.com/docs/119267/detail/118585；<br>" +
            "https://www.umeng.com/push<br>" +
            "<br>" +
            "信鸽推送SDK<br>" +
            "使用目的：推送消息<br>" +
            "数据类型：设备标识信息、应用列表，自启动和关联启动<br>" +
            "说明：为保证应用退出后能收到推送消息，本应用须使用(自启动)能力，该SDK将存在一定频率通过系统发送广播唤醒本应用自启动或关联启动行为，是因实现功能及服务所必要的。<br>" +
            "数据类型：网络信息、IMEI、openid,<br>" +
            "官网链接：https://open.tencent.com/<br>" +
            "<br>" +
            "腾讯Bugly SDKcom.tencent.bugly—SDK：<br>" +
            "数据类型：设备标识信息、应用列表<br>" +
            "使用目的：用于腾讯统计bug分析，用以提供APP错误或崩溃信息手机与上报，该SDK不会收集用户信息，其收集和上传的只是APP的错误日志。<br>" +
            "隐私政策：https://privacy.qq.com/document/preview/fc748b3d96224fdb825ea79e132c1a56<br>" +
            "<br>" +
            "<br>" +
            "腾讯TBS浏览服务（腾讯X5浏览器，腾讯浏览服务）<br>" +
            "使用目的：增强Webview稳定性<br>" +
            "收集数据类型：电话权限：读取用户的IMEI及IMSI信息，用于控制X5内核版本灰度下发及数据统计；如果不提供该权限，将不能针对您的App灰度下发内核版本。 -- 当终端用户同意向开发者应用授权该权限时开启，获取应用安装列表：用于控制X5内核版本灰度下发及数据统计<br>" +
            "内存卡权限：用于查找用户内存卡上的可用X5内核版本，以便提升用户的X5占比；如果不提供该权限，可能会影响您使用X5内核的占比。设备型号、操作系统、CPU类型、Wi-Fi状态和参数、位置信息、附近的Wi-Fi、CellID<br>" +
            "官网链接：https://x5.tencent.com/docs/privacy.html<br>" +
            "第三方主体: 深圳市腾讯计算机系统有限公司<br>" +
            "隐私政策:https://wiki.connect.qq.com/qq%e4%ba%92%e8%81%94sdk%e9%9a%90%e7%a7%81%e4%bf%9d%e6%8a%a4%e5%a3%b0%e6%98%8e" + "</p>"+
            "<br>" +
            "<br>" +
            "<br>" +
            "<br>" +
            "</div>" +
            "<div id=download_plus_animation></div>";

    /**
     * 用户协议
     */
    private String userAgreementHtml = "<body><div style=\"float:left;width: 100%;\">" +
            "<h1 style=\"text-align:center; font-size:15pt;margin: 10pt;\">天涯行用户协议</h1>" +
            "</div>" +
            "<div style=\"float:left;margin-left:20mm;width: 100%;font-size: 8mm;\">" +
            "特别提醒：" +
            "</div>" +
            "<div style=\"float:left;width: 100%;\">" +
            "<div style=\"float:left;margin-left:10%;margin-top:10mm;width:90%;font-size: 5mm;color: #666;\">\n" +
            "    &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "    除非您已阅读并接受本协议所有条款，否则您无权下载、安装或使用天涯行（以下称“本软件”）\n" +
            "    及相关服务。您的下载、安装、使用等行为即视为您已阅读并同意上述协议的约束。\n" +
            "    须注册方能使用的模块可能存在单独协议。请您务必审慎阅读、充分理解各条款内容，\n" +
            "    特别是免责或者限制责任的条款，并选择是否接受。限制、免责条款将会以黑体加粗形式提示您注意。\n" +
            "    本软件由示例软件商提供（以下称“本公司”）。\n" +
            "</div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:6mm;font-size: 5mm;color: #666;\">\n" +
            "    &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "    如果您未满18周岁，请在法定监护人的陪同下阅读本协议及其他上述协议。\n" +
            "</div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "    一、服务内容\n" +
            "</div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "    &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "    本服务是指本公司提供安装在移动终端设备上具有充值，\n" +
            "    扫码乘车，定位、公交路线查询、路线规划、实时公交信息等相关的软件服务，\n" +
            "    以及涉及广告、娱乐、互动、积分兑换等相关服务。\n" +
            "</div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "    二、软件安装和使用\n" +
            "</div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "    &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "    您理解并同意：为了向您提供有效的服务，本软件会利用您移动通讯终端的网络资源。\n" +
            "    本软件使用过程中可能产生数据流量的费用，用户需自行向运营商了解相关资费信息，\n" +
            "    并自行承担相应费用。\n" +
            "</div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "    &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "    本公司许可您为非商业目的在单一终端设备上安装、使用、显示、运行、更新本软件，\n" +
            "    此项许可不可转让，且具非排他性。您可以直接从示例软件商的网站上获取本软件，\n" +
            "    也可以从本公司授权的第三方获取。\n" +
            "    如果您从未经本公司授权的第三方获取本软件或与本软件名称相同的安装程序，\n" +
            "    本公司无法保证该软件的正常使用，并对因此给您造成的损失不予负责。\n" +
            "</div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "        &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "        本公司为不同的移动终端设备开发了不同的软件版本，\n" +
            "        您应当根据实际情况选择下载合适的版本进行安装。\n" +
            "        由于您未正确安装合适版本所带来的风险及损失，本公司不承担任何责任。\n" +
            "    </div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "        &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "        您充分了解并同意，您会按照合法方式使用本软件，\n" +
            "        不会利用本软件从事违反法律法规、政策及公序良俗、社会公德等的行为。\n" +
            "        本公司有权依合理判断对违反有关法规或本协议规定的行为进行处罚\n" +
            "        （包括但不限于停用、注销账号，删除评论等），对违法违规的任何用户采取适当的法律行动，\n" +
            "        并依据法律法规保存有关信息向有关部门报告等，用户应独自承担由此而产生的一切法律责任。\n" +
            "    </div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "        三、知识产权保护\n" +
            "    </div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "        &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "        本软件用的所有注册和未注册的权利，包括著作权、专利权、外观设计和商标权，均属于本公司所有。\n" +
            "    </div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "        &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "        除非法律允许或本公司书面许可，您不得从事下列行为：\n" +
            "    </div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "        &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "        （1）删除本软件及其副本上关于著作权的信息\n" +
            "    </div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "        &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "        （2）对本软件进行反向工程、反向汇编、反向编译，或者以其他方式尝试发现本软件的源代码\n" +
            "    </div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "        &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "        （3）通过修改或伪造软件运行中的指令、数据，增加、删减、变动软件的功能或运行效果，\n" +
            "        将用于上述用途的软件、进行运营或向公众传播，无论这些行为是否为商业目的。\n" +
            "    </div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "        &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "        （4）使用插件、外挂或非天涯行经授权的第三方工具/服务接入本软件和相关系统的类似行为。\n" +
            "    </div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "        &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "        （5）未经本公司明示授权的其他行为。\n" +
            "    </div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "        四、隐私保护\n" +
            "    </div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "        &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "        本公司尊重并保护所有用户的个人隐私权，以下信息，除非经您亲自许可，\n" +
            "        或提供该服务所必须（例如本软件的特别服务可能需要分享您的位置信息）\n" +
            "        或根据相关法律法规、司法机关的强制性规定须披露外，\n" +
            "        本公司不会主动的泄露、转让、提供给第三方：\n" +
            "    </div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "        &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "        a) 在您注册“天涯行”账号时，您根据“天涯行”要求提供的个人注册信息；\n" +
            "    </div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "        &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "        b) 在您使用“天涯行”网络服务，或访问“天涯行”平台网页时，\n" +
            "        “天涯行”自动接收并记录的您的浏览器和计算机上的信息，\n" +
            "        包括但不限于您的IP地址、浏览器的类型、使用的语言、访问日期和时间、\n" +
            "        软硬件特征信息及您需求的网页记录等数据；\n" +
            "    </div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "        &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "        c) “天涯行”通过合法途径从商业伙伴处取得的用户个人数据；\n" +
            "    </div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "        &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "        d）您的位置信息。\n" +
            "    </div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "        &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "        您了解并同意，以下信息不适用本隐私权政策：\n" +
            "    </div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "        &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "        a) 您在使用“天涯行”平台提供的搜索服务时输入的关键字信息；\n" +
            "    </div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "        &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "        b) “天涯行”收集到的您在“天涯行”发布的有关信息数据，包括但不限于参与活动、成交信息及评价详情；\n" +
            "    </div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "        &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "        为改进服务质量及满足用户个性化需求，\n" +
            "        本公司会使用获取的信息进行必要的数据分析，\n" +
            "        并以此为基础，提供更好的服务或定制服务。本公司可能通过使用您的个人信息，\n" +
            "        向您提供您感兴趣的信息，包括但不限于向您发出产品和服务信息，\n" +
            "        或者与“天涯行”合作伙伴共享信息以便他们向您发送有关其产品和服务的信息（后者需要您的事先同意）。\n" +
            "    </div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "        &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "        您理解并同意，您应加强信息安全及个人信息的保护意识，\n" +
            "        注意密码保护，并在发现泄漏后立即联系“天涯行”客服，\n" +
            "        以便减少损失。由于您的自身行为（例如下载了含病毒的软件、自行泄露密码）、\n" +
            "        黑客攻击（例如植入病毒）或不可抗力等情形，\n" +
            "        导致上述可能涉及您隐私或您认为是私人信息的内容发生被泄露、\n" +
            "        披露，或被第三人获取、使用、转让等情形的，均由您自行承担不利后果，\n" +
            "        本公司对此不承担任何责任。\n" +
            "    </div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "        &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "        您理解并同意由于公交应用处在一个弱网环境，交易的实时性及准确性可能存在个别误差，\n" +
            "        对使用本软件进行换乘优惠乘车时偶尔会出现计费不准确的情况由用户个人承担。\n" +
            "    </div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "        &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "        维护软件安全与正常使用是本公司和您的共同责任，\n" +
            "        本公司将按照法定标准及行业标准合理审慎的采用必要技术措施保护您移动终端设备的信息和数据安全，\n" +
            "        但是您承认和同意本公司不能就此提供任何保证。\n" +
            "    </div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "        五、第三方软件或技术\n" +
            "    </div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "        &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "        本软件可能会使用第三方软件或技术（例如地图模块数据可能来自地图软件），这种使用已经获得合法授权。\n" +
            "    </div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "        &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "        本软件如果使用了第三方的软件或技术，第三方软件如有相关用户协议，\n" +
            "        则与本协议具有同等的法律效力，如有矛盾，以本协议为准。您应当遵守这些要求。\n" +
            "        如果您没有遵守这些要求，该第三方或者国家机关可能会对您提起诉讼、罚款或采取其他制裁措施，\n" +
            "        并要求本公司给予协助，您应当自行承担法律责任。\n" +
            "    </div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "        &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "        如因本软件使用的第三方软件或技术引发的任何纠纷，应由该第三方负责解决，\n" +
            "        本公司不承担任何责任。本公司不对第三方软件或技术提供客服支持，若您需要获取支持，\n" +
            "        请与第三方联系。\n" +
            "    </div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "        六、其他免责条款\n" +
            "    </div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "        &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "        您充分了解并同意，本软件内公交路线、\n" +
            "        实时公交信息等数据系“天涯行”运用一定技术手段对有关数据进行处理所得结果，\n" +
            "        本公司尽量保证所取得、处理的数据具有合法性、真实性和及时性。但因原始数据、\n" +
            "        现有技术的局限性以及其他不可预料的因素，本软件公布的信息及数据可能在一定范围内存在误差，\n" +
            "        您需要对您使用本软件及服务所查询的结果自行加以判断，并承担因使用该内容而引起的相关风险。\n" +
            "        本公司不会对因前述风险导致的任何损失承担责任。\n" +
            "    </div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "        &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "        您充分了解并同意，由于信息网络设备维护、信息网络连接故障、智能终端、\n" +
            "        通讯或其他系统的故障、电力设备、罢工、劳动争议、暴乱、起义、骚乱、\n" +
            "        火灾、洪水、风暴、爆炸、战争、政府行为、司法行政机关的命令、\n" +
            "        其他不可抗力或第三方的不作为等因素可能会造成本软件不能服务或迟延服务，\n" +
            "        本公司不会为此承担任何赔偿责任。\n" +
            "    </div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "        &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "        您充分理解并同意，由于您的自身行为（例如下载了含病毒的软件）、\n" +
            "        黑客攻击（例如软件被植入病毒）或不可抗力等情形，\n" +
            "        导致您产生各种直接和间接损失（包括但不限于银行账户被盗或转移）\n" +
            "        均由您自行承担不利后果，本公司对此不承担任何责任。\n" +
            "    </div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "        七、其他\n" +
            "    </div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "        &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "        本公司有权在必要时修改本协议条款。您可以在本协议的最新版本中查阅相关协议条款。\n" +
            "        本协议条款变更后，如果您继续使用本软件，即视为您已接受修改后的协议。\n" +
            "        如果您不接受修改后的协议，应当停止使用本软件。\n" +
            "    </div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "        &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "        本协议所有条款的标题仅为阅读方便，本身并无实际涵义，不能作为本协议涵义解释的依据。\n" +
            "    </div>" +
            "<div style=\"float:left;margin-left:10%;width:90%;margin-top:8mm;font-size: 5mm;color: #666;\">\n" +
            "        &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "        示例软件商\n" +
            "    </div>" +
            "<div style=\"float:left;margin-left:45%;width:50%;margin-top:8mm;margin-bottom:20mm;font-size: 5mm;color: #666;\">\n" +
            "        2017年4月8日\n" +
            "    </div>" +
            "</div>" +
            "<div id=\"download_plus_animation\"></div></body>";

    /**
     * Reads all of its input from the Intent that started the activity and writes into three
     * widgets: the title text, the left button and tvPrivate. It depends on tvPrivate already
     * being bound. It also depends on getTitleText and getLeftButton returning non-null views,
     * because it calls setText on them without any check. It is called once, from onCreate.
     */
    private void loadContent() {
        // getIntent returns the Intent this activity was started with. Every extra the method uses
        // (the "type" key and NATIVE_TITLE_KEY) is read from this one object.
        Intent intent = getIntent();
        // getSerializableExtra returns a Serializable, so the cast to AgreementType succeeds for
        // any AgreementType constant and for null. If the key is missing, type is null, and the
        // null case is handled where the body text is chosen. If a caller stored some other
        // Serializable under "type", this cast throws ClassCastException and onCreate fails. The
        // key "type" is a bare literal here, so callers must use exactly the same string.
        AgreementType type = (AgreementType) intent.getSerializableExtra("type");
        // Sets the fixed default title first, so that the optional override on the next lines
        // simply replaces it. For example, if an Intent carries only a "type" extra, this text
        // stays as the title. If the Intent also carries NATIVE_TITLE_KEY with the value "Policy",
        // the title ends up as "Policy".
        getTitleText().setText("天涯行协议");
        // hasExtra checks only whether the key is present, not what its value is. An Intent that
        // maps NATIVE_TITLE_KEY to null, or to a non-String value, still passes this check.
        // getStringExtra then returns null, and TextView.setText(null) leaves the title blank
        // instead of keeping the default.
        if (intent.hasExtra(NATIVE_TITLE_KEY)) {
            // Overrides the default title with the caller's string. The title is the only part of
            // the screen that a caller can set to free text; the body is always one of the two
            // built-in documents.
            getTitleText().setText(intent.getStringExtra(NATIVE_TITLE_KEY));
        }
        // Fills the left button from a string resource rather than an image. Whatever glyph that
        // resource holds therefore renders only if the button's typeface can draw it. The button's
        // click behaviour is not set here, so pressing it does whatever BaseActivity has
        // configured.
        getLeftButton().setText(R.string.icon_zuojiantou);
        // Every value other than PRIVATE_CONTACT shows the user agreement. That includes a missing
        // or null "type" extra, because == on an enum reference does not throw on null. So the
        // user agreement is the fallback, and only the privacy policy needs to be asked for
        // explicitly. Html.fromHtml renders only the tags and inline styles it recognises and
        // drops the rest without error. Much of the float, margin, font-size and text-indent
        // styling in these strings may therefore not show in the TextView. Runs of spaces and
        // newlines inside the markup collapse to a single space, which is why the agreement text
        // uses &nbsp; sequences to indent its paragraphs.
        tvPrivate.setText(Html.fromHtml(type == AgreementType.PRIVATE_CONTACT ? privacyPolicyHtml : userAgreementHtml));
    }

    /**
     * Order matters here. super.onCreate must run first so that the activity's content view
     * exists. ButterKnife.bind then finds tvPrivate in that view. Only after that can loadContent
     * write into it. Nothing in this class calls setContentView, so the view hierarchy has to be
     * in place once super.onCreate returns, or the required binding fails.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs the base class setup before anything else. This class relies on that setup having
        // installed the layout returned by getLayoutId, because the binding on the next line looks
        // up views in it.
        super.onCreate(savedInstanceState);
        // Assigns every @BindView field of this activity, here only tvPrivate, by looking up its
        // id in the current view hierarchy. Calling loadContent before this line would make it
        // call setText on a null field and throw NullPointerException.
        ButterKnife.bind(this);
        // Fills the screen from the Intent as the last step of creation, once the view is bound.
        loadContent();
    }

    /**
     * Supplies the layout resource to BaseActivity. The layout it names must contain a TextView
     * with id tv_private, because that id is bound as a required view in onCreate. Pointing this
     * method at a layout without that view makes the ButterKnife binding throw.
     */
    @Override
    public int getLayoutId() {
        // Changing this id requires the new layout to keep a TextView with the tv_private id, or
        // the @BindView binding fails at startup.
        return R.layout.activity_private;
    }

    /**
     * Values that callers put under the "type" extra to choose the document. An enum passed
     * through an Intent is serialized by its constant name, so renaming a constant breaks any
     * caller that still sends the old one, and a mismatch between versions fails when the extra is
     * read back. Only PRIVATE_CONTACT is tested in loadContent. A new constant added here would
     * get the user agreement unless loadContent is changed to check for it.
     */
    public enum AgreementType{
        /**
         * PRIVATE_CONTACT selects the privacy policy HTML. User_Agreement selects the user
         * agreement, but it is never compared against directly, so it produces exactly the same
         * result as passing no "type" extra at all.
         */
        PRIVATE_CONTACT, User_Agreement
    }
}
