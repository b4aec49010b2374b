package juego.gui;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import juego.control.Arbitro;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Barra de mensajes con información sobre el estado del juego:
 * piedras capturadas y turno.
 * 
 *
 */
public class BarraMensaje  extends JPanel {
		
	/**
	 * Logger para esta clase.
	 */
	private static final Logger logger = LoggerFactory.getLogger(BarraMensaje.class);
	
	/** Etiqueta con el mensaje que se muestra en la barra de información. */
	private JLabel mensaje;
	
	/** Botón con el icono de la piedra del jugador con el turno. */
	private JButton iconoPiedra;

	/** Etiqueta con el número de piedras negras capturadas. */
	private JLabel piedrasNegrasCapturadas;
	
	/** Etiqueta con el número de piedras blancas capturadas. */
	private JLabel piedrasBlancasCapturadas;

	/** Árbitro que controla el juego. */
	private transient Arbitro arbitro;
	
	/**
	 * Crea un panel donde mostrar un mensaje en pantalla.
	 * @param arbitro Árbitro que controla el juego.
	 */
	public BarraMensaje(Arbitro arbitro) {
		this.arbitro = arbitro;
		inicializarGUI();
	}	
	
	/**
	 * Inicializa esta zona de información a partir de los datos del árbitro.
	 */
	private void inicializarGUI() {
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		setBackground(Color.WHITE);
	
		assert arbitro.obtenerJugadorConTurno() != null : "Turno es nulo a la hora de inicializar la información del juego.";
		assert arbitro.obtenerJugadorConTurno().obtenerNombre() != null
				: "Nombre del jugador mal inicializado a la hora de inicializar la información del juego.";
		mensaje = new JLabel("Turno del jugador " + arbitro.obtenerJugadorConTurno().obtenerNombre() + " con ficha: ", SwingConstants.LEFT);
		add(Box.createRigidArea(new Dimension(50, 30)));
		add(mensaje);

		iconoPiedra =  new JButton();
		assert arbitro.obtenerJugadorConTurno().obtenerColor() == juego.modelo.Color.BLANCO || arbitro.
				obtenerJugadorConTurno().obtenerColor() == juego.modelo.Color.NEGRO : 
					"El color de piedras del jugador con turno actual no está bien definido "
					+ "en la inicialización del juego.";
		iconoPiedra.setMaximumSize(new Dimension(50, 50));

		// The new button has no size yet, so the first icon is scaled to the fixed 50x50 that
		// matches its maximum size.
		ImageIcon icon = CargadorImagen.escalar(cargarIconoDelTurno(juego.modelo.Color.NEGRO), 50, 50);
		iconoPiedra.setIcon(icon);
		add(iconoPiedra);
		add(Box.createRigidArea(new Dimension(10, 20)));
		
		JLabel labelNegras = new JLabel("Piedras negras capturadas:", SwingConstants.LEFT);
		// Both capture counts start at "0" and change only when actualizarPuntuaciones is called.
		piedrasNegrasCapturadas = new JLabel("0", SwingConstants.LEFT);
		JLabel labelBlancas = new JLabel("Piedras blancas capturadas:", SwingConstants.LEFT);
		piedrasBlancasCapturadas = new JLabel("0", SwingConstants.LEFT);  
		add(labelNegras);
		add(Box.createRigidArea(new Dimension(10, 20)));
		add(piedrasNegrasCapturadas);
		add(Box.createRigidArea(new Dimension(10, 20)));
		add(labelBlancas);
		add(Box.createRigidArea(new Dimension(10, 20)));
		add(piedrasBlancasCapturadas);
	}
	
	/**
	 * Actualiza la información con el turno actual.
	 */
	public void cambiarInformaciónTurno() {
		assert arbitro.obtenerJugadorConTurno() != null : "Turno es nulo a la hora de informar del cambio de turno.";
		assert arbitro.obtenerJugadorConTurno().obtenerNombre() != null
				: "Nombre del jugador mal inicializado a la hora de informar de cambio de turno.";
		assert arbitro.obtenerJugadorConTurno().obtenerColor() == juego.modelo.Color.BLANCO || arbitro.
				obtenerJugadorConTurno().obtenerColor() == juego.modelo.Color.NEGRO : 
                "El color de piedras del jugador con turno actual no está bien definido.";
		
		// The turn is read from the referee on each call, so this must be called after every move
		// to keep the bar in step with the game.
		mensaje.setText("Turno del jugador " + arbitro.obtenerJugadorConTurno().obtenerNombre() + " con ficha: ");
		
		juego.modelo.Color color = arbitro.obtenerJugadorConTurno().obtenerColor();
		logger.debug("Turno con color: {}", color);

		ImageIcon icon = cargarIconoDelTurno(color);

		// Later icons are scaled to the button's current laid-out size rather than a fixed one.
		iconoPiedra.setIcon(CargadorImagen.escalar(icon, iconoPiedra.getWidth(), iconoPiedra.getHeight()));
	}

	/**
	 * Actualiza la información de las puntuaciones.
	 */
	public void actualizarPuntuaciones() {
		// The counts are read from the board on each call, not accumulated, so calling this more
		// than once per move gives the same result.
		int piedrasNegras = arbitro.obtenerTablero().obtenerNumeroPiedrasCapturadas(juego.modelo.Color.NEGRO);
		int piedrasBlancas = arbitro.obtenerTablero().obtenerNumeroPiedrasCapturadas(juego.modelo.Color.BLANCO);
		
		piedrasNegrasCapturadas.setText(Integer.toString(piedrasNegras));
		piedrasBlancasCapturadas.setText(Integer.toString(piedrasBlancas));
	}

	/**
	 * Carga el icono del turno según el color de las piedras.
	 * @param color Color de las piedras del turno
	 * @return Icono a emplear.
	 */
	private ImageIcon cargarIconoDelTurno(juego.modelo.Color color) {
		// A null color fails in this switch with a NullPointerException. The default case is only
		// reached if Color gains another value.
		switch (color) {
		case NEGRO:
			return CargadorImagen.createImageIcon("negra.png", "Negra");
		case BLANCO:
			return CargadorImagen.createImageIcon("blanca.png", "Blanca");  
		default:
		    throw new IllegalArgumentException("Error en valores de la enumeración Color.");
		}
	}

	/**
	 * Reinicia el estado del área de información.
	 */
	protected void reiniciar() {
		// updateUI only reloads the look and feel of the panel itself. Label texts and the icon
		// are left as they are.
		updateUI();
	}
}
