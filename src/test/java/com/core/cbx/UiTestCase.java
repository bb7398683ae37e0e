package com.core.cbx;

import com.core.cbx.conf.service.SystemConfigManager;
import com.core.cbx.security.AuthenticationUtil;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.rules.TestWatcher;
import org.junit.runner.Description;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * A test of UI jobs: the application started in-process and driven in headless Chromium, signed
 * in as the seeded administrator. Downloads go to {@link #downloads}.
 */
public abstract class UiTestCase {

	protected static WebAppServer server;
	protected static WebDriver driver;
	protected static File downloads;

	/** On a failure, a screenshot goes to target/ui-failures. */
	@Rule
	public TestWatcher screenshots = new TestWatcher() {
		@Override
		protected void failed(Throwable e, Description d) {
			try {
				File dir = new File("target/ui-failures");
				dir.mkdirs();
				Files.write(new File(dir, d.getMethodName() + ".png").toPath(),
						((TakesScreenshot) driver).getScreenshotAs(OutputType.BYTES));
			} catch (Exception ignored) {
				// the failure itself is reported
			}
		}
	};

	@BeforeClass
	public static void startAndSignIn() throws Exception {
		server = new WebAppServer();
		server.start();
		downloads = Files.createTempDirectory("cbx-downloads").toFile();
		ChromeOptions options = new ChromeOptions();
		options.setBinary(System.getProperty("chrome.binary", "/usr/bin/chromium"));
		options.addArguments("--headless", "--no-sandbox", "--disable-gpu", "--disable-quic", "--no-first-run",
				"--disable-background-networking", "--disable-component-update", "--disable-sync",
				"--window-size=1600,1000", "--user-data-dir=" + Files.createTempDirectory("cbx-chromium"));
		Map<String, Object> prefs = new HashMap<String, Object>();
		prefs.put("download.default_directory", downloads.getAbsolutePath());
		options.setExperimentalOption("prefs", prefs);
		System.setProperty("webdriver.chrome.driver", System.getProperty("chromedriver", "/usr/bin/chromedriver"));
		driver = new ChromeDriver(options);
		driver.get(server.getUrl());
		waitFor(By.cssSelector("input[type=password]"));
		driver.findElement(By.cssSelector("input.z-textbox:not([type=password])"))
				.sendKeys(SystemConfigManager.getInstance().getConfigValue("admin.login"));
		driver.findElement(By.cssSelector("input[type=password]"))
				.sendKeys(SystemConfigManager.getInstance().getConfigValue("admin.password"));
		click(By.xpath("//button[normalize-space(.)='Sign in']"));
		waitFor(By.cssSelector(".cbx-navi-item"));
		// the test's own thread acts as the same administrator
		AuthenticationUtil.switchUser(SystemConfigManager.getInstance().getConfigValue("admin.login"));
	}

	@AfterClass
	public static void stop() throws Exception {
		if (driver != null) {
			driver.quit();
		}
		if (server != null) {
			server.stop();
		}
	}

	protected static WebElement waitFor(By by) {
		return new WebDriverWait(driver, Duration.ofSeconds(30)).until(ExpectedConditions.visibilityOfElementLocated(by));
	}

	/**
	 * Waits until the call gives a value other than null and gives it back.
	 */
	protected static <T> T await(Callable<T> call) throws Exception {
		waitUntil(d -> {
			try {
				return call.call() != null;
			} catch (Exception e) {
				return false;
			}
		});
		return call.call();
	}

	/**
	 * Opens the search view from the navigation and a new document of it with its "New", once the
	 * form shows the field.
	 */
	protected static void newDocument(String view, String field) {
		driver.get(server.getUrl());
		waitFor(By.cssSelector(".cbx-navi-item"));
		closeMessages();
		clickText(view);
		closeMessages();
		clickText("New");
		waitFor(fieldInput(field));
		closeMessages();
	}

	/**
	 * Waits until the condition holds (elements redrawn meanwhile are looked up again).
	 */
	protected static void waitUntil(Function<WebDriver, Boolean> condition) {
		new WebDriverWait(driver, Duration.ofSeconds(30)).ignoring(StaleElementReferenceException.class).until(condition);
	}

	/** Runs the action again while the elements it found are drawn anew meanwhile. */
	protected static void retried(Runnable action) {
		waitUntil(d -> {
			action.run();
			return true;
		});
	}

	protected static void waitGone(By by) {
		new WebDriverWait(driver, Duration.ofSeconds(30)).until(ExpectedConditions.invisibilityOfElementLocated(by));
	}

	protected static void click(By by) {
		waitUntil(d -> {
			WebElement element = ExpectedConditions.elementToBeClickable(by).apply(d);
			if (element != null) {
				element.click();
			}
			return element != null;
		});
	}

	/**
	 * Clicks the element showing the text (a link, menu item or button).
	 */
	protected static void clickText(String text) {
		click(By.xpath("//*[(self::a or self::button or contains(@class,'z-menuitem-text')) and normalize-space(.)='" + text
				+ "']"));
	}

	/**
	 * Closes the open message box with its button and gives back its text.
	 */
	protected static String closeMessage() {
		WebElement box = waitFor(By.cssSelector(".z-messagebox-window"));
		String text = box.getText();
		box.findElement(By.cssSelector("button")).click();
		waitGone(By.cssSelector(".z-messagebox-window"));
		return text;
	}

	/**
	 * Closes the message boxes and modal windows left open.
	 */
	protected static void closeMessages() {
		for (WebElement button : driver.findElements(By.cssSelector(".z-messagebox-window .z-messagebox-button, .z-window-modal .z-window-close"))) {
			if (button.isDisplayed()) {
				button.click();
			}
		}
	}

	protected static List<WebElement> rows(String gridClass) {
		return driver.findElements(By.cssSelector("." + gridClass + " tr.z-row"));
	}

	/** The input of the form field with the label. */
	protected static By fieldInput(String label) {
		return By.xpath("//div[contains(concat(' ',@class,' '),' cbx-field ')][.//span[normalize-space(.)='" + label
				+ "']]//input");
	}

	/** The form section with the title. */
	protected static By section(String title) {
		return By.xpath("//div[contains(concat(' ',@class,' '),' cbx-section ')][./div[contains(@class,'cbx-section-title')]//span[normalize-space(.)='"
				+ title + "']]");
	}

	/** The rows of the grid in the form section with the title. */
	protected static List<WebElement> gridRows(String title) {
		return driver.findElement(section(title)).findElements(By.cssSelector(".cbx-form-grid tr.z-row"));
	}

	/** The cell of the column with the header in the row of the grid. */
	protected static WebElement cell(WebElement grid, int row, String column) {
		int col = grid.findElements(By.cssSelector(".z-column")).stream().map(c -> c.getAttribute("textContent").trim())
				.collect(Collectors.toList()).indexOf(column);
		return grid.findElements(By.cssSelector("tr.z-row")).get(row).findElements(By.cssSelector("td.z-cell")).get(col);
	}

	/** The cell of the column with the header in the row of the grid in the form section with the title. */
	protected static WebElement cell(String section, int row, String column) {
		return cell(driver.findElement(section(section)), row, column);
	}

	/**
	 * Opens the dropdown in the element (again while no dropdown is open) and picks its option
	 * showing the text; the element is looked up again when its grid is drawn anew.
	 */
	protected static void pick(Supplier<WebElement> dropdown, String text) {
		waitUntil(d -> d.findElements(By.xpath("//*[contains(@class,'z-comboitem')][normalize-space(translate(., '\u00a0', ' '))='" + text + "']"))
				.stream().filter(WebElement::isDisplayed).peek(e -> ((JavascriptExecutor) d).executeScript("arguments[0].scrollIntoView({block: 'center'})", e))
				.peek(WebElement::click).count() > 0
				|| d.findElements(By.cssSelector(".z-combobox-open")).isEmpty()
				&& ((JavascriptExecutor) d).executeScript("arguments[0].click()", dropdown.get().findElement(By.cssSelector(".z-combobox-button"))) != null);
	}

	/**
	 * Whether every header, label, link, button and box of the grids in the element shows its text
	 * whole and on one line, inside its cell (and the layout that holds it there).
	 */
	protected static boolean showsWhole(WebElement in) {
		return (Boolean) ((JavascriptExecutor) driver).executeScript("return [...arguments[0].querySelectorAll("
				+ "'th.z-column .z-column-content, td.z-cell .z-label, td.z-cell a, td.z-cell button, td.z-cell input')].every(e => e.scrollWidth <= e.clientWidth"
				+ " && Math.floor(e.getBoundingClientRect().right) <= e.closest('.z-hlayout, th, td').getBoundingClientRect().right"
				+ " && [...e.childNodes].every(t => t.nodeType != 3 || (r => (r.selectNodeContents(t), r.getClientRects().length <= 1))(document.createRange())))", in);
	}

	/** Clicks the toolbar action with the text. */
	protected static void toolbar(String text) {
		click(By.xpath("//*[contains(@class,'cbx-toolbar')]//*[contains(@class,'z-menuitem-text') and normalize-space(.)='" + text + "']"));
	}

	/**
	 * Ticks the rows of the popup that show the text, once it shows it, and presses its OK.
	 */
	protected static void pickRows(WebElement popup, String text) {
		waitUntil(d -> popup.getText().contains(text));
		for (WebElement row : popup.findElements(By.cssSelector("tr.z-row"))) {
			if (row.getText().contains(text)) {
				tick(row);
			}
		}
		popup.findElement(By.xpath(".//button[normalize-space(.)='OK']")).click();
	}

	/** Ticks the row's check box. */
	protected static void tick(WebElement row) {
		((JavascriptExecutor) driver).executeScript("arguments[0].click()", row.findElement(By.cssSelector(".z-checkbox input")));
	}
}
